/*
 * OK button of the reset-success alert: it only closes the alert, leaving the user on the Login
 * screen since the reset dialog was already dismissed.
 */
package dalrarel.perks;

import android.content.DialogInterface;
import android.util.Log;

class ResponseDialogOkListener implements DialogInterface.OnClickListener {
    final ResetPasswordResponseHandler responseHandler;

    ResponseDialogOkListener(ResetPasswordResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Log.d(responseHandler.resetClickListener.fragment.tag,"Heere1");
    }
}
