/*
 * Update Mobile button of the reset-success alert: it opens the SignUp activity from Login and
 * finishes Login, so back does not return to the login screen.
 */
package dalrarel.perks;

import android.content.DialogInterface;
import android.content.Intent;

import dalrarel.perks.signup.SignUp;

class SignUpDialogClickListener implements DialogInterface.OnClickListener {
    final ResetPasswordResponseHandler responseHandler;

    SignUpDialogClickListener(ResetPasswordResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent signUp = new Intent(Login.instance, SignUp.class);
        Login.instance.startActivity(signUp);
        Login.instance.finish();
    }
}
