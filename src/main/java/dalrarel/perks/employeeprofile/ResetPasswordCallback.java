/*
 * Handles Ion's JSON reply to a password reset on EmployeeProfile. onCompleted forwards to
 * onPasswordReset, which closes the progress dialog on every path and shows either the server
 * message or a generic error. Only on success does it store the digest of the new password and
 * restart EmployeeProfile, finishing the current one.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class ResetPasswordCallback implements FutureCallback<JsonObject> {
    final ProgressDialog progressDialog;
    final EmployeeProfile activity;

    ResetPasswordCallback(EmployeeProfile profile, ProgressDialog dialog) {
        activity = profile;
        progressDialog = dialog;
    }

    public void onPasswordReset(Exception exception, JsonObject result) {
        if (exception == null) {
            Log.d(activity.logTag, "value of reset password result " + result.toString());
            // Only a numeric 1 yields "1"; a JSON string message keeps its quotes in the toast.
            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                // The new password is read from its field when the reply arrives, so the field
                // must still hold the submitted text. Its EmployeeProfile.passwordDigest value is
                // saved under "PasswordM".
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putString("PasswordM", EmployeeProfile.passwordDigest(activity.newPassEdit.getText().toString()));
                editor.apply();
                Intent intent = new Intent(activity, EmployeeProfile.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } else {
            // An exception closes the dialog and shows a generic toast without printing anything.
            progressDialog.dismiss();
            Toast.makeText(activity, "There is an error,Please try again later",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onPasswordReset(exception, result);
    }
}
