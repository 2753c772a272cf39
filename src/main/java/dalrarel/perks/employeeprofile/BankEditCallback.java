/*
 * Handles Ion's JSON reply to a bank-account edit for BankEdit. onCompleted forwards to
 * onBankAdded, which closes the progress dialog and logs the reply together with the four input
 * fields. On success it shows the server message, opens EmployeeProfile and finishes BankEdit;
 * otherwise it only shows the message. On an exception only the stack trace is printed and no
 * toast appears.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class BankEditCallback implements FutureCallback<JsonObject> {
    final BankEdit activity;
    final ProgressDialog progressDialog;

    BankEditCallback(BankEdit bankEdit, ProgressDialog dialog) {
        activity = bankEdit;
        progressDialog = dialog;
    }

    public void onBankAdded(Exception exception, JsonObject result) {
        if (exception == null) {
            // Dismissed before parsing so the dialog closes on every non-exception path.
            progressDialog.dismiss();
            Log.d(activity.tag, "value of result " + result.toString());
            // Only a numeric 1 in "success" yields "1"; a JSON string keeps its quotes and a
            // missing key gives "null".
            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));
            // The inputs are read when the reply arrives, so the log shows their current text.
            Log.d(activity.tag,
                    "values of add account " + success + "account holder name  " + activity.accountHolderInput
                            .getText()
                            .toString()
                            + "bank name " + activity.bankNameInput
                            .getText()
                            .toString() + " account number " + activity.accountNumberInput
                            .getText()
                            .toString() + " ifsc code " + activity.ifscInput
                            .getText()
                            .toString());
            if (success.equalsIgnoreCase("1")) {
                Log.e(activity.tag, "here");
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, EmployeeProfile.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } else {
            progressDialog.dismiss();
            exception.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onBankAdded(exception, result);
    }
}
