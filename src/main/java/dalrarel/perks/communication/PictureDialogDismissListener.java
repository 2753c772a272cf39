/*
 * Dialog button handler that dismisses the dialog and then finishes PictureActivity, closing the
 * picture screen.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class PictureDialogDismissListener implements DialogInterface.OnClickListener {
	final PictureActivity activity;
	PictureDialogDismissListener(PictureActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}
}
