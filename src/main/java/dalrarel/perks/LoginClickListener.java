package dalrarel.perks;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class LoginClickListener implements View.OnClickListener {
    final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {

        Log.e("foooooooooooo","yooo");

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

            com.b.b.b.d ionBuilder = com.b.b.r.a(login).b(login.getResources().getString(R.string.userlogin));
            com.b.b.b.g membershipBuilder = ionBuilder.b(
                    "username", login.membership.getText().toString().trim());
            com.b.b.b.g passwordBuilder = membershipBuilder.b(
                    "password", login.password.getText().toString().trim());
            com.b.b.b.g packageName = passwordBuilder.b(
                    "packageName", login.getApplicationContext().getPackageName());
            com.b.b.b.g device =packageName.b(
                    "device",login.getResources().getString(R.string.device));

            device.a().a(new LoginResponseHandler(this));
        }
    }
}
