/*
 * Handles the send button of the group dialog, which needs a non-blank caption and a selection. It
 * then starts ImagePushService with the caption, the resized picture path, the sender's full name
 * and the comma-terminated group ids, and finishes PictureActivity.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

class SendMessageDialogListener implements DialogInterface.OnClickListener {
	final PictureActivity activity;

	SendMessageDialogListener(PictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.d(activity.logTag, "i m in positive button for selecting group");
		// A caption of only spaces counts as blank, and then only a toast is shown.
		if (activity.captionInput.getText().toString().trim().isEmpty() && activity.captionInput.getText().toString().trim().equalsIgnoreCase("")) {
			Toast.makeText(activity, "Please Write message", Toast.LENGTH_LONG).show();
		} else if (!activity.selectedGroupIds.isEmpty() && !activity.selectedGroupIds.equalsIgnoreCase(",")) {
			String sendToWho = "";
			// With select-all on, allGroupIds is sent, so every group built by GroupListCallback
			// is reached.
			if (activity.allSelected) {
				sendToWho = activity.allGroupIds;
				Log.d(activity.logTag, "value ofmAllGroupId " + activity.allGroupIds);
				Log.d(activity.logTag, "send to who if " + sendToWho);
			} else {
				sendToWho = activity.selectedGroupIds;
			}
			Log.d(activity.logTag, "value of mGroupId " + activity.selectedGroupIds);
			Log.d(activity.logTag, "value of sendToWho " + sendToWho);
			Toast.makeText(activity, "Message Sending", Toast.LENGTH_SHORT).show();
			dialog.dismiss();
			Log.d(activity.logTag, "filepath " + activity.picturePath);
			Log.d(activity.logTag, "message " + activity.captionInput.getText().toString());
			Log.d(activity.logTag, "full name " + activity.fullName);
			Intent i = new Intent(activity, ImagePushService.class);
			Bundle bundle = new Bundle();
			bundle.putString("message", activity.captionInput.getText().toString());
			// picturePath is the path ImageResizeTask stored after its resize finished.
			bundle.putString("filePath", activity.picturePath);
			bundle.putString("fullName", activity.fullName);
			bundle.putString("sendToWho", sendToWho);
			i.putExtras(bundle);
			activity.startService(i);
			activity.finish();
		} else {
			Toast.makeText(activity, "Please select any group ", Toast.LENGTH_SHORT).show();
		}
	}
}
