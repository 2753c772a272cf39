/*
 * Handles the reset reply. On success it closes the progress and reset dialogs and shows a
 * non-cancelable alert naming the masked phone and mail id, offering sign-up or OK; on a server
 * refusal it shows the server message and leaves the reset dialog open; on a network error it
 * writes a fixed message into the reset dialog's status line.
 */
package dalrarel.perks;

import android.app.ProgressDialog;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class ResetPasswordResponseHandler implements FutureCallback<JsonObject> {
    final ResetPasswordClickListener resetClickListener;
    final TextView message;
    final ProgressDialog progressDialog;
    final ProgressBar progressBar;

    ResetPasswordResponseHandler(ResetPasswordClickListener resetClickListener, TextView message, ProgressDialog progressDialog, ProgressBar progressBar) {
        this.resetClickListener = resetClickListener;
        this.message = message;
        this.progressDialog = progressDialog;
        this.progressBar = progressBar;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        if (e == null) {

            // As in the login handler, success matches only when the JSON value is a bare 1.
            String success = String.valueOf(result.get("success"));

            Log.d("MyTag", success);
            // Removing every double quote turns Gson's quoted string text into plain text, and
            // also strips any quotes inside the message itself.
            String messageString = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d("Login", "message " + messageString);
            if (success.equalsIgnoreCase("1")) {
                Log.d(resetClickListener.fragment.tag,"password result "+result.toString());
                String contactDetails = String.valueOf(result.get("contact")).replaceAll("\"", "");
                // The mail id and contact are unquoted the same way and masked by Login's helpers
                // before display.
                String mailid = Login.maskEmail(String.valueOf(result.get("mailid")).replaceAll("\"", ""));
                Log.d(resetClickListener.fragment.tag, "hiddenMailID " + mailid);
                message.setTextColor(resetClickListener.fragment.getResources().getColor(R.color.toolbar_new));
                progressDialog.dismiss();
                resetClickListener.fragment.getDialog().dismiss();

                AlertDialog.Builder builder = new AlertDialog.Builder(Login.instance);
                builder.setCancelable(false);
                String maskedPhone = Login.maskPhone(contactDetails);
                // Without "and" in the message, the phone and the mail id both follow it.
                int and = messageString.contains("and") ? messageString.indexOf("and") : messageString.length();
                // indexOf finds the first "and" anywhere, even inside a word. Example: "Sent to
                // your mobile and email" splits at 20, giving Sent to your mobile "phone" and
                // email "mail".
                builder.setMessage((messageString.substring(0, and)) + "\"" + maskedPhone + "\" " + (messageString.substring(
                        and, messageString.length())) + " \"" + mailid + "\"");
                Log.d(resetClickListener.fragment.tag,"Heere");
                builder.setNegativeButton("Update Mobile", new SignUpDialogClickListener(this));
                builder.setPositiveButton("OK", new ResponseDialogOkListener(this));

                builder.create().show();
            } else {


                // The reset dialog stays open under this alert so the code can be corrected and
                // sent again.
                progressDialog.dismiss();
                progressBar.setVisibility(View.INVISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(Login.instance);
                builder.setCancelable(false);
                builder.setMessage(messageString);
                builder.setPositiveButton("OK", new ReturnToResetDialogListener(this));
                builder.create().show();
            }
        } else {
            // Any request failure, not only an unknown code, shows this text in the still-open
            // reset dialog.
            progressBar.setVisibility(View.INVISIBLE);
            progressDialog.dismiss();
            message.setText("No Account found with this Employee Code");
            e.printStackTrace();
        }
    }


}
