/*
 * Handles the group list response for the PostMessage screen and builds its group checkboxes. When
 * the success flag is 1 and groups are present, it shows the given checkbox and adds one tagged
 * checkbox per group to the layout. Each box gets a GroupItemClickListener, which calls back into
 * appendGroupId and removeGroupId to edit message.groupIds. With no groups it hides the button and
 * shows an alert whose OK finishes the activity. All selection state lives on the shared
 * PostMessage instance.
 */
package dalrarel.perks.communication;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupRequestCallback implements FutureCallback<JsonObject> {
    final PostMessage message;
    final SharedPreferences preferences;
    /**
     * Shown only when at least one group arrives; the per-group boxes built in onCompleted are
     * separate objects.
     */
    final CheckBox checkBox;
    final LinearLayout layout;
    final Button button;

    GroupRequestCallback(PostMessage message, SharedPreferences preferences,
                         CheckBox checkBox, LinearLayout layout, Button button) {
        this.message = message;
        this.preferences = preferences;
        this.checkBox = checkBox;
        this.layout = layout;
        this.button = button;
    }

    /**
     * Every id in message.groupIds is followed by a comma, and ids appear in click order, e.g.
     * "4,7," plus 9 gives "4,7,9,".
     */
    final void appendGroupId(String id) {
        message.groupIds += id + ",";
        Log.e(message.logTag, "values of group id " + message.groupIds);
    }
    final void removeGroupId(String id) {
        Log.e(message.logTag, "i m in removeGroudIdFromArray ");
        // remove only the whole id from the comma separated list, e.g. "4,7,9," less 7 gives "4,9,"
        message.groupIds = ("," + message.groupIds).replace("," + id + ",", ",").substring(1);
        Log.e(message.logTag, "values of group id " + message.groupIds);
        // Collapses any doubled comma into one; replaceAll reads ",," as a plain two-comma
        // pattern.
        message.groupIds = message.groupIds.replaceAll(",,", ",");
        Log.e(message.logTag, " values of group id " + message.groupIds);
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        Log.d(message.logTag, "i m in api " + preferences.getString("ClientId", "") + preferences.getString("EmployeeId", "") + message.getResources().getString(R.string.device));
        if (e == null) {
            Log.d(message.logTag, " no exception found ");
            Log.d(message.logTag, "vaue ofresult " + result.toString());
            // String.valueOf gives the element's JSON text, so a numeric 1 yields "1" and passes
            // the check below. A missing key yields "null", and a JSON string keeps its quotes.
            String success = String.valueOf(result.get("success"));
            String msg = String.valueOf(result.get("message"));
            Log.e(message.logTag, "value of result and message " + success + " " + msg);
            if (success.equalsIgnoreCase("1")) {
                JsonArray posts = result.getAsJsonArray("posts");
                Log.e(message.logTag, "size " + posts.size());

                String postsJson = posts.toString();

                if (posts.size() > 0) {
                    checkBox.setVisibility(View.VISIBLE);

                    Log.e(message.logTag, "value of post " + postsJson);
                    try {
                        for (int i = 0; i < posts.size(); i++) {
                            Log.d(message.logTag, "user info size " + posts.size());
                            // The posts text is parsed again on every pass, while the loop bound
                            // still comes from posts.
                            JSONArray groupArray = new JSONArray(postsJson);
                            JSONObject group = groupArray.getJSONObject(i);

                            String groupId = group.getString("groupId");
                            String groupName = group.getString("groupName");

                            Log.d(message.logTag, "value of channel id and channel tittle " + groupId + " " + groupName);
                            // Calls PostMessage's own appendGroupId, not the method of this class,
                            // passing the id with a comma already added.
                            message.appendGroupId(groupId + ",");
                            Log.d(message.logTag, "all group id " + message.allGroupIds);

                            // This local shadows the checkBox field. Each box is also stored in
                            // message.checkBoxes so SelectAllListener can check or clear every
                            // group at once.
                            CheckBox checkBox = new CheckBox(message.getApplicationContext());
                            message.checkBoxes.add(checkBox);
                            checkBox.setText(groupName);
                            checkBox.setTextColor(message.getResources().getColor(R.color.toolbar_new));
                            checkBox.setTag(groupId);
                            layout.addView(checkBox);
                            checkBox.setOnClickListener(new GroupItemClickListener(this, checkBox));
                        }

                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Log.d(message.logTag, " exception caught  ");
                    }
                } else {
                    button.setVisibility(View.GONE);
                    // The dialog is built on the activity rather than the application context
                    // because it needs an activity window. It cannot be cancelled, so OK, which
                    // finishes the screen, is the only way out.
                    AlertDialog.Builder builder = new AlertDialog.Builder(message);
                    builder.setMessage(msg);
                    builder.setCancelable(false)
                            .setPositiveButton("OK",new DismissFinishListener(this));

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
            else {
                // A success value other than 1 shows the server's message text in a toast.
                Toast.makeText(message, msg, Toast.LENGTH_LONG).show();
            }
        }
        else {
            Log.d(message.logTag, "exception found ");
            e.printStackTrace();
        }
    }
}
