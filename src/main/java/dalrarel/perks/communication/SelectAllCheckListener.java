/*
 * Makes the select-all box drive every group checkbox built by GroupListCallback. Checking ticks
 * them all and copies allGroupIds into selectedGroupIds; unchecking clears them all and empties
 * the selection.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class SelectAllCheckListener implements View.OnClickListener {
	final PictureActivity activity;
	final CheckBox selectAllBox;

	SelectAllCheckListener(PictureActivity activity, CheckBox selectAllBox) {
		this.activity = activity;
		this.selectAllBox = selectAllBox;
	}

	@Override
	public void onClick(View v) {
		if (selectAllBox.isChecked()) {
			for (CheckBox c : activity.groupCheckBoxes) {
				// setChecked changes a box without calling its click listener, so
				// GroupCheckClickListener does not run and the id string is set in one step below.
				c.setChecked(true);
			}
			activity.selectedGroupIds = activity.allGroupIds;
			// This flag makes the send dialog use allGroupIds as the recipient list.
			activity.allSelected =true;
			Log.d(activity.logTag, "all item is checked mGroupId " + activity.selectedGroupIds);
		} else {
			for (CheckBox c : activity.groupCheckBoxes) {
				c.setChecked(false);
			}
			activity.allSelected =false;
			activity.selectedGroupIds = "";
			Log.d(activity.logTag, "all item is unchecked ");
		}
	}
}
