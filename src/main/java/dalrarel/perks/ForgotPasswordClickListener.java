/*
 * Click handler on Login that opens ResetPasswordFragment as a dialog tagged "reset", passing the
 * membership text under the empCode argument.
 */
package dalrarel.perks;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Shows the reset dialog with the typed employee code.
 */
class ForgotPasswordClickListener implements View.OnClickListener {
    final Login login;

    ForgotPasswordClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle arguments = new Bundle();
        // The text is trimmed, so "  E12  " is sent as "E12"; an empty field passes an empty
        // string.
        arguments.putString("empCode", login.membership.getText().toString().trim());
        fragment.setArguments(arguments);
        // The style is set before show, so the dialog has no title bar and uses myCustomDialog.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myCustomDialog);
        fragment.show(login.getSupportFragmentManager(), "reset");
    }
}
