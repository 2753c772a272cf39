/*
 * Handles the group list response for the PostNotice screen. When the success flag is 1 and groups
 * are present, it shows the given checkbox and adds one checkbox per group, tagged with its id.
 * Each box is wired to a NoticeItemClickListener, which edits notice.groupIds through
 * appendGroupId and removeGroupId. With no groups it hides the notice layout and shows an alert
 * whose OK finishes the activity. A failed flag is only logged.
 */
package dalrarel.perks.communication;

import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NoticeRequestCallback implements FutureCallback<JsonObject> {
    final PostNotice notice;
    final SharedPreferences preferences;
    /**
     * Shown only when at least one group arrives; the per-group boxes built below are separate
     * objects.
     */
    final CheckBox checkBox;
    final LinearLayout layout;

    NoticeRequestCallback(PostNotice notice, SharedPreferences preferences,
                          CheckBox checkBox, LinearLayout layout) {
        this.notice = notice;
        this.preferences = preferences;
        this.checkBox = checkBox;
        this.layout = layout;
    }

    /**
     * Every id in notice.groupIds carries a trailing comma, so "3," plus 8 gives "3,8,".
     */
    final void appendGroupId(String id) {
        notice.groupIds += id + ",";
        Log.e(notice.logTag, "values of group id " + notice.groupIds);
    }

    final void removeGroupId(String id) {
        Log.e(notice.logTag, "i m in removeGroudIdFromArray ");
        // remove only the whole id from the comma separated list, e.g. "4,7,9," less 7 gives "4,9,"
        notice.groupIds = ("," + notice.groupIds).replace("," + id + ",", ",").substring(1);
        Log.e(notice.logTag, "values of group id " + notice.groupIds);
        // Collapses any doubled comma into one, so the list keeps a single separator between ids.
        notice.groupIds = notice.groupIds.replaceAll(",,", ",");
        Log.e(notice.logTag, " values of group id " + notice.groupIds);
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        Log.d(notice.logTag, "i m in api " + preferences.getString("ClientId", "") + preferences.getString("EmployeeId", "") + notice.getResources().getString(R.string.device));

        if (e == null) {
            Log.d(notice.logTag, " no exception found ");
            Log.d(notice.logTag, "vaue ofresult " + result.toString());

            // Each element's JSON text is used, so a numeric 1 gives "1", and a missing key gives
            // "null", which fails the check.
            String success = String.valueOf(result.get("success"));
            String msg = String.valueOf(result.get("message"));
            Log.e(notice.logTag, "value of result and message " + success + " " + msg);
            if (success.equalsIgnoreCase("1")) {
                JsonArray posts = result.getAsJsonArray("posts");
                Log.e(notice.logTag, "size " + posts.size());

                String postsJson = posts.toString();

                if (posts.size() > 0) {
                    checkBox.setVisibility(View.VISIBLE);

                    Log.e(notice.logTag, "value of post " + postsJson);
                    try {
                        for (int i = 0; i < posts.size(); i++) {
                            Log.d(notice.logTag, "user info size " + posts.size());
                            // The posts text is parsed again on every pass; the loop bound comes
                            // from posts.
                            JSONArray groupArray = new JSONArray(postsJson);
                            JSONObject group = groupArray.getJSONObject(i);

                            String groupId = group.getString("groupId");
                            String groupName = group.getString("groupName");

                            Log.d(notice.logTag, "value of channel id and channel tittle " + groupId + " " + groupName);
                            // Calls PostNotice's appendGroupId, not the one in this class, with
                            // the comma already added to the id.
                            notice.appendGroupId(groupId + ",");
                            Log.d(notice.logTag, "all group id " + notice.allGroupIds);

                            // This local shadows the checkBox field. Each new box is also stored
                            // in notice.checkBoxes so NoticeSelectAllListener can check or clear
                            // every group at once.
                            CheckBox checkBox = new CheckBox(notice.getApplicationContext());
                            notice.checkBoxes.add(checkBox);
                            checkBox.setText(groupName);
                            checkBox.setTextColor(notice.getResources().getColor(R.color.toolbar_new));
                            // The tag holds the group id that NoticeItemClickListener reads back
                            // on each tap.
                            checkBox.setTag(groupId);
                            layout.addView(checkBox);
                            checkBox.setOnClickListener(new NoticeItemClickListener(this, checkBox));
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        Log.d(notice.logTag, " exception caught  ");
                    }
                } else {
                    // With no groups, the notice layout is hidden and the alert cannot be
                    // cancelled, so its OK, which finishes the screen, is the only way out.
                    notice.layout.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(notice);
                    builder.setMessage(msg);
                    builder.setCancelable(false)
                            .setPositiveButton("OK", new NoticeDialogListener(this));

                    builder.create().show();
                }
            } else {
                // A failed flag shows nothing to the user; the server message goes only to the
                // log.
                Log.d(notice.logTag, msg);
            }
        } else {
            Log.d(notice.logTag, "exception found ");
            e.printStackTrace();
        }
    }
}
