/*
 * Receives Ion's JSON reply to an add-car upload for AddCar. onCompleted forwards to onCarAdded,
 * which dismisses the progress dialog on every path and shows either the server's message or a
 * generic error. On success it also opens EmployeeProfile and finishes AddCar.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class AddCarCallback implements FutureCallback<JsonObject> {
    final ProgressDialog progressDialog;
    final AddCar activity;

    AddCarCallback(AddCar addCar, ProgressDialog dialog) {
        activity = addCar;
        progressDialog = dialog;
    }

    public void onCarAdded(Exception exception, JsonObject result) {
        if (exception == null) {
            Log.d(activity.tag, " value of result " + result.toString());
            // String.valueOf gives the element's JSON text, so a numeric 1 becomes "1", but the
            // JSON string "1" becomes "\"1\"" and falls to the else branch; a missing key gives
            // "null".
            String success = String.valueOf(result.get("success"));
            // A JSON string message keeps its surrounding quotes in the toast, e.g. "\"Car
            // added\"".
            String message = String.valueOf(result.get("message"));
            if (success.equalsIgnoreCase("1")) {
                progressDialog.dismiss();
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
            Toast.makeText(activity, "There is an error,Please try again later",
                    Toast.LENGTH_LONG).show();
            exception.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onCarAdded(exception, result);
    }
}
