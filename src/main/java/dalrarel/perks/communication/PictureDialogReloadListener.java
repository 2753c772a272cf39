/*
 * Dialog button handler that, like the confirm button, only calls PictureActivity.openAppSettings.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class PictureDialogReloadListener implements DialogInterface.OnClickListener {
	final PictureActivity activity;
	PictureDialogReloadListener(PictureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		activity.openAppSettings();
	}
}
