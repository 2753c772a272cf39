/*
 * Sends a password reset request for the code typed in the reset dialog, showing a progress dialog
 * over the Login activity while Ion waits. The status text, progress dialog and progress bar are
 * passed to ResetPasswordResponseHandler, which dismisses or updates them when the reply arrives.
 */
package dalrarel.perks;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

class ResetPasswordClickListener implements View.OnClickListener {
    final ResetPasswordFragment fragment;
    final View view;
    final EditText emailId;

    ResetPasswordClickListener(ResetPasswordFragment fragment, View view, EditText emailId) {
        this.fragment = fragment;
        this.view = view;
        this.emailId = emailId;
    }

    @Override
    public void onClick(View v) {
        // The status line is cleared on every click so an earlier error does not stay visible
        // during a new attempt.
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText("");
        if (emailId.getText().toString().trim().isEmpty()) {

            Toast.makeText(Login.instance, "Field connot be empty", Toast.LENGTH_LONG).show();
        } else {
            final ProgressDialog progressDialog = new ProgressDialog(Login.instance);
            progressDialog.setMessage("Sending Password...");
            progressDialog.show();
            final ProgressBar progressBar = new ProgressBar(fragment.getActivity());
            progressBar.setVisibility(View.VISIBLE);

            // The trimmed code is posted as empCode with the device string and package name;
            // Login.instance must be the live Login activity.
            Ion.with(Login.instance).load(fragment.getResources().getString(R.string.forgotPass))
                    .setBodyParameter("empCode", emailId.getText().toString().trim())
                    .setBodyParameter("device",fragment.getResources().getString(R.string.device))
                    .setBodyParameter("packageName", fragment.getActivity().getApplicationContext().getPackageName())
                    .asJsonObject().setCallback(new ResetPasswordResponseHandler(this, message, progressDialog, progressBar));
        }
    }


}
