/*
 * OK button of the reset-failure alert: closing the alert returns the user to the reset dialog,
 * which that failure path never dismissed.
 */
package dalrarel.perks;

import android.content.DialogInterface;

class ReturnToResetDialogListener implements DialogInterface.OnClickListener {
    final ResetPasswordResponseHandler responseHandler;

    ReturnToResetDialogListener(ResetPasswordResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        responseHandler.resetClickListener.fragment.getShowsDialog();
        dialog.dismiss();
    }
}
