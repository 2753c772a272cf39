/*
 * Checks the two login fields and, when both hold text, posts them to the login endpoint with Ion,
 * handing the JSON reply to LoginResponseHandler. The progress dialog it creates is stored on the
 * Login activity so the response handlers can dismiss it later.
 */
package dalrarel.perks;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

class LoginClickListener implements View.OnClickListener {
    final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {

        Log.e("foooooooooooo","yooo");

        // Fields are trimmed before every check, so input of only spaces counts as empty; the
        // both-empty case must be tested first or it would fall into the single-field messages.
        if (login.membership.getText().toString().trim().isEmpty() &&
                login.password.getText().toString().trim().isEmpty()) {
            Toast.makeText(Login.instance, "All fields are mandatory",
                    Toast.LENGTH_SHORT).show();
        } else if (login.membership.getText().toString().trim().isEmpty()) {
            Toast.makeText(Login.instance, "Please enter employee code",
                    Toast.LENGTH_SHORT).show();
        } else if (login.password.getText().toString().trim().isEmpty()) {
            Toast.makeText(Login.instance, "Please enter password",
                    Toast.LENGTH_SHORT).show();
        } else {

            login.progressDialog = new ProgressDialog(login);
            login.progressDialog.setMessage("Logging in, please wait...");
            login.progressDialog.show();

            // Credentials are sent trimmed, along with the app's package name and the device
            // string resource.
            Ion.with(login).load(login.getResources().getString(R.string.userlogin))
                    .setBodyParameter("username", login.membership.getText().toString().trim())
                    .setBodyParameter("password", login.password.getText().toString().trim())
                    .setBodyParameter("packageName", login.getApplicationContext().getPackageName())
                    .setBodyParameter("device",login.getResources().getString(R.string.device))
                    .asJsonObject().setCallback(new LoginResponseHandler(this));
        }
    }
}
