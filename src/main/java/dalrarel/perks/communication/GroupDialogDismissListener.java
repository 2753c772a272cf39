/*
 * Backs the OK button of the dialog shown when the group list request fails: it dismisses the
 * dialog and finishes PictureActivity.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class GroupDialogDismissListener implements DialogInterface.OnClickListener {
	final GroupListCallback parent;

	GroupDialogDismissListener(GroupListCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		parent.activity.finish();
	}
}
