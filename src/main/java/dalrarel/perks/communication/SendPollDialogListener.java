/*
 * Handles the Send button of the group dialog. It sends to every listed group when allSelected is
 * set, or else only to the checked ones. It passes the question, options, both times and those ids
 * in a Bundle to PollPushService, then finishes the CreatePoll activity. If groupCount is 0 or no
 * ids are left, it shows a non-cancelable prompt, and with nothing checked it shows only a toast.
 */
package dalrarel.perks.communication;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;

class SendPollDialogListener implements DialogInterface.OnClickListener{
    PollSendListener parent;
    String question, publishTime,unpublishTime;
    JSONArray options;
    SendPollDialogListener(PollSendListener parent, String question, JSONArray options, String publishTime, String unpublishTime)
    {
        this.parent = parent;
        this.question = question;
        this.options = options;
        this.publishTime = publishTime;
        this.unpublishTime = unpublishTime;
    }
    public void onClick(DialogInterface dialog, int which) {
        String sendToWho;
        Log.d(parent.poll.logTag, "i m in positive button for selecting group");
        // An empty list, or a lone ",", counts as no selection.
        if (!parent.groupIds.isEmpty() && !parent.groupIds.equalsIgnoreCase(","))
        {
            // allSelected is checked only after some box has been checked, and it swaps in the
            // full reply list, e.g. "4,8,", for the checked subset.
            if (parent.allSelected) {
                sendToWho = parent.allGroupIds;
                Log.d(parent.poll.logTag,"value ofmAllGroupId "+ parent.allGroupIds);
                Log.d(parent.poll.logTag,"send to who if "+ sendToWho);
            }
            else
            {
                sendToWho = parent.groupIds;
                Log.d(parent.poll.logTag,"send to who else "+ sendToWho);
            }
            Log.d(parent.poll.logTag,"value of mGroupId "+ parent.groupIds);
            Log.d(parent.poll.logTag,"value of sendToWho "+ sendToWho);

            // groupCount is 0 when the group reply listed no groups or has not arrived.
            if (parent.groupCount>0 && !sendToWho.isEmpty()) {
                Toast.makeText(parent.poll,"Poll Sending...",Toast.LENGTH_SHORT).show();
                Log.d(parent.poll.logTag, "mUserInfo" + parent.groupCount);
                dialog.dismiss();
                Intent i = new Intent(parent.poll, PollPushService.class);
                final Bundle bundle = new Bundle();
                bundle.putString("question", question);
                // The options go as the JSON array's text, and groupId as the comma-terminated id
                // list chosen above.
                bundle.putString("options", options.toString());
                bundle.putString("publishTime", publishTime);
                bundle.putString("unPublishTime", unpublishTime);
                bundle.putString("groupId", sendToWho);
                i.putExtras(bundle);
                parent.poll.startService(i);
                // The poll form closes once the service has been started.
                parent.poll.finish();
            }

            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.poll);
                // Because the prompt is not cancelable, it can be left only through its OK button.
                builder.setCancelable(false)
                        .setTitle("Please select group")
                        .setPositiveButton("OK", new DialogDismissListener(this));
                AlertDialog alert = builder.create();
                alert.show();
            }
        }else
        {
            // A builder's positive button closes the group dialog after this handler returns, so
            // the user must press the form's send button again to choose groups.
            Toast.makeText(parent.poll,"Please select any group",Toast.LENGTH_SHORT).show();
        }

    }
}
