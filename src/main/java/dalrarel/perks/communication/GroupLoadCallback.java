/*
 * Fills the group picker of the poll-send dialog from the server reply. On success it records the
 * group count, hides the progress bar and adds one check box per group, each tagged with its id.
 * The ids live on the PollSendListener as comma-terminated strings. allGroupIds gathers every
 * listed group, while groupIds holds the checked ones and is changed through addGroupId and
 * removeGroupId as GroupCheckListener reports clicks. On failure it shows the server message or
 * prints the exception.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupLoadCallback implements FutureCallback<JsonObject> {
    PollSendListener parent;
    ProgressBar progressBar;
    LinearLayout layout;
    CheckBox allBox;
    GroupLoadCallback(PollSendListener parent, ProgressBar progressBar, CheckBox allBox, LinearLayout layout)
    {
        this.parent = parent;
        this.progressBar = progressBar;
        this.allBox = allBox;
        this.layout = layout;
    }
    void addGroupId(String id)
    {
        // Each id is followed by a comma, so adding 3 and then 7 gives "3,7,". An id added twice
        // appears twice.
        parent.groupIds+=id+",";
        Log.e(parent.poll.logTag,"values of group id "+ parent.groupIds);
    }
    /**
     * Only the whole id is removed: "3,7,9," minus "7" gives "3,9,".
     */
    void removeGroupId(String id)
    {
        Log.e(parent.poll.logTag, "i m in removeGroudIdFromArray ");
        // The leading comma lets the first id match the ",id," pattern too. Removing 3 from "3,9,"
        // works on ",3,9,", which gives ",9,", and dropping the first character leaves "9,".
        parent.groupIds = ("," + parent.groupIds).replace("," + id + ",", ",").substring(1);
        Log.e(parent.poll.logTag, "values of group id " + parent.groupIds);
        // Collapses any doubled comma left behind, so the list keeps a single comma between ids.
        parent.groupIds = parent.groupIds.replaceAll(",,", ",");
        Log.e(parent.poll.logTag, " values of group id " + parent.groupIds);
    }
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(parent.poll.logTag," no exception found ");
            // As elsewhere, only a numeric 1 yields the text "1" here, and the message is the
            // element's JSON text.
            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));
            Log.e(parent.poll.logTag, "value of result and message "+success + " "+message);
            if (success.equalsIgnoreCase("1")) {
                progressBar.setVisibility(View.GONE);
                final JsonArray groups = result.getAsJsonArray("posts");
                Log.e(parent.poll.logTag,"size "+ groups.size());
                String groupsJson=groups.toString();
                // groupCount receives the number of groups. A count of 0 blocks sending later.
                parent.groupCount= groups.size();
                if (groups.size() > 0) {
                    allBox.setVisibility(View.VISIBLE);
                    Log.e(parent.poll.logTag,"value of post "+groupsJson);

                    try {
                        for (int x = 0; x < groups.size(); x++) {
                            Log.d(parent.poll.logTag, "user info size " + groups.size());

                            // Each pass parses the array's text and reads the entry at x. A
                            // missing groupId or groupName throws, which stops adding boxes and
                            // leaves those already added.
                            JSONArray groupArray = new JSONArray(groupsJson);
                            JSONObject jsonObj = groupArray.getJSONObject(x);
                            final String groupId = jsonObj.getString("groupId");
                            final String groupName = jsonObj.getString("groupName");
                            Log.d(parent.poll.logTag, "value of channel id and channel tittle " + groupId + " " + groupName);
                            // Every listed id is appended in reply order, e.g. groups 4 and 8 give
                            // "4,8,". SendPollDialogListener sends this list when allSelected is
                            // set.
                            parent.allGroupIds+=groupId+",";
                            Log.d(parent.poll.logTag, "all group id " + parent.allGroupIds);
                            final CheckBox groupCheckBox=new CheckBox(parent.poll.getApplicationContext());
                            parent.poll.groupCheckBoxes.add(groupCheckBox);
                            groupCheckBox.setText(groupName);
                            groupCheckBox.setTextColor(parent.poll.getResources().getColor(R.color.toolbar_new));
                            // The tag carries the group id that GroupCheckListener reads back with
                            // getTag when the box is clicked.
                            groupCheckBox.setTag(groupId);
                            layout.addView(groupCheckBox);
                            groupCheckBox.setOnClickListener(new GroupCheckListener(this,groupCheckBox));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Log.d(parent.poll.logTag, " exception caught  ");
                    }
                } else {
                    // With an empty list the all box stays hidden and groupCount is already 0, so
                    // SendPollDialogListener will refuse to send.
                    Toast.makeText(parent.poll, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(parent.poll, message, Toast.LENGTH_LONG).show();
            }
        } else {
            Log.d(parent.poll.logTag,"exception found ");
            e.printStackTrace();
        }
    }
}
