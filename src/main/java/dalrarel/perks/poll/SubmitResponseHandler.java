/*
 * Handles the reply to a vote submission. On success "1" it shows the server message, starts
 * SubmissionPoll again with extras position "0" and Poll "activityPoll", and finishes the current
 * instance; any other reply only shows the message, and a request error shows a generic toast.
 */
package dalrarel.perks.poll;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class SubmitResponseHandler implements FutureCallback<JsonObject>
{
    final SubmissionPoll poll;
    final ProgressDialog dialog;

    SubmitResponseHandler(SubmissionPoll poll, ProgressDialog dialog)
    {
        this.poll = poll;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result)
    {
        if(e == null)
        {
            // The progress dialog is dismissed before the result is read, so it closes for both
            // success and failure replies; a request error dismisses it below.
            dialog.dismiss();
            Log.d(poll.logTag,"value of result "+result.toString());
            // success is matched as in the list callback: a numeric 1 prints as "1", and anything
            // else, including a missing key printed as "null", takes the toast-only branch.
            String res=String.valueOf(result.get("success"));
            String message=String.valueOf(result.get("message")).replaceAll("\"","");

            if(res.equalsIgnoreCase("1")){
                Toast.makeText(poll,message, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(poll, SubmissionPoll.class);
                intent.putExtra("position", "0");
                intent.putExtra("Poll", "activityPoll");
                poll.startActivity(intent);
                // Finishing after starting the new instance removes this one from the back stack.
                poll.finish();
            }
            else{
                Toast.makeText(poll,message, Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(poll, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
