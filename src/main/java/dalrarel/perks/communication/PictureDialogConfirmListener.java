/*
 * Dialog button handler that forwards the click to PictureActivity.openAppSettings, without
 * finishing the activity.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class PictureDialogConfirmListener implements DialogInterface.OnClickListener {
	final PictureActivity activity;
	PictureDialogConfirmListener(PictureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.openAppSettings();
	}
}
