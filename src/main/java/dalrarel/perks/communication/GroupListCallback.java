/*
 * Builds the group picker of PictureActivity from the server's group list. Each returned group
 * becomes a checkbox in the container, tagged with its id and wired to GroupCheckClickListener,
 * and its id is appended to the activity's list of all ids. addGroupId and removeGroupId maintain
 * the activity's comma-terminated selected-id string for those listeners. A failure flag shows a
 * non-cancelable dialog titled with the server message, whose OK button closes the activity.
 */
package dalrarel.perks.communication;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GroupListCallback implements FutureCallback<JsonObject> {
	final PictureActivity activity;
	final ProgressBar progressBar;
	final CheckBox selectAllBox;
	final LinearLayout container;

	GroupListCallback(PictureActivity activity, ProgressBar progressBar, CheckBox selectAllBox, LinearLayout container) {
		this.activity = activity;
		this.progressBar = progressBar;
		this.selectAllBox = selectAllBox;
		this.container = container;
	}

	/**
	 * Each id is appended with a trailing comma, e.g. "" then "4," then "4,9,"; no check for an id
	 * already present is made.
	 */
	final void addGroupId(String id) {
		activity.selectedGroupIds = activity.selectedGroupIds + id + ",";
		Log.e(activity.logTag, "values of group id " + activity.selectedGroupIds);
	}

	/**
	 * Worked example: with "12,5,125," removing 5 gives ",12,5,125,", which becomes ",12,125," and
	 * then "12,125,". The leading comma lets the first id match, and 125 stays intact.
	 */
	final void removeGroupId(String id) {
		Log.e(activity.logTag, "i m in removeGroudIdFromArray ");
		// remove only the whole id from the comma separated list
		activity.selectedGroupIds = ("," + activity.selectedGroupIds).replace("," + id + ",", ",").substring(1);
		Log.e(activity.logTag, "values of group id " + activity.selectedGroupIds);
		// Collapses any doubled comma so the list keeps the "a,b," form that addGroupId builds.
		activity.selectedGroupIds = activity.selectedGroupIds.replaceAll(",,", ",");
		Log.e(activity.logTag, " values of group id " + activity.selectedGroupIds);
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		String msg;
		String success;
		JsonArray posts;
		if (e == null) {
			Log.d(activity.logTag, " no exception found ");
			success = String.valueOf(result.get("success"));
			msg = String.valueOf(result.get("message"));
			Log.e(activity.logTag, "value of result and message " + success + " " + msg);
			if (success.equalsIgnoreCase("1")) {
				int groupCount;
				posts = result.getAsJsonArray("posts");
				groupCount = posts.size();
				Log.e(activity.logTag, "size " + groupCount);
				String postsJson = posts.toString();
				// With no groups, the progress bar and the select-all box are left as they were.
				if (groupCount > 0) {
					progressBar.setVisibility(View.GONE);
					selectAllBox.setVisibility(View.VISIBLE);
					Log.e(activity.logTag, "value of post " + postsJson);
					try {
						JSONObject json;
						for (int s = 0; s < groupCount; s++) {
							Log.d(activity.logTag, "user info size " + groupCount);
							JSONArray groupArray = new JSONArray(postsJson);
							json = groupArray.getJSONObject(s);
							String groupId = json.getString("groupId");
							String groupName = json.getString("groupName");
							Log.d(activity.logTag, "value of channel id and channel tittle " + groupId + " " + groupName);
							// Select-all copies this list.
							activity.allGroupIds = activity.allGroupIds + groupId + ",";
							Log.d(activity.logTag, "all group id " + activity.allGroupIds);
							// The boxes are also kept in groupCheckBoxes so SelectAllCheckListener
							// can check or clear them all at once.
							CheckBox cb = new CheckBox(activity.getApplicationContext());
							activity.groupCheckBoxes.add(cb);
							cb.setText(groupName);
							cb.setTextColor(activity.getResources().getColor(R.color.toolbar_new));
							cb.setTag(groupId);
							container.addView(cb);
							cb.setOnClickListener(new GroupCheckClickListener(this, cb));
						}
					} catch (JSONException jsonException) {
						jsonException.printStackTrace();
						Log.d(activity.logTag, " exception caught  ");
					}
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setCancelable(false).setTitle(msg).setPositiveButton("OK", new GroupDialogDismissListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else {
			Log.d(activity.logTag, "exception found ");
			e.printStackTrace();
		}
	}
}
