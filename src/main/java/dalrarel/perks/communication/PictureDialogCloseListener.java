/*
 * Dialog button handler that dismisses the dialog and then finishes PictureActivity, leaving the
 * picture screen.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class PictureDialogCloseListener implements DialogInterface.OnClickListener {
	final PictureActivity activity;
	PictureDialogCloseListener(PictureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
		activity.finish();
	}
}
