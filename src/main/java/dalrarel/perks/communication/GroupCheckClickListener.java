/*
 * Keeps the selected group list in step with one group checkbox. Checking appends the box's tag,
 * its group id, to the list. Unchecking removes that id and clears the all-selected flag, so the
 * send dialog falls back to the hand-picked ids.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class GroupCheckClickListener implements View.OnClickListener {
	final GroupListCallback parent;
	final CheckBox box;

	GroupCheckClickListener(GroupListCallback parent, CheckBox box) {
		this.parent = parent;
		this.box = box;
	}

	@Override
	public void onClick(View v) {
		if (box.isChecked()) {
			Log.e(parent.activity.logTag, "item is checked");
			parent.addGroupId(box.getTag().toString());
		} else {
			Log.e(parent.activity.logTag, "Item is unchecked");
			parent.removeGroupId(box.getTag().toString());
			parent.activity.allSelected = false;
		}
	}
}
