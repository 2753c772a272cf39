/*
 * Handles Ion's JSON reply to a car update for EditCar. onCompleted forwards to onCarUpdated,
 * which closes the progress dialog on every path. It shows a fixed success or failure toast rather
 * than any server message, and on success opens EmployeeProfile and finishes EditCar.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class EditCarCallback implements FutureCallback<JsonObject> {
    final ProgressDialog progressDialog;
    final EditCar activity;

    EditCarCallback(EditCar editCar, ProgressDialog dialog) {
        activity = editCar;
        progressDialog = dialog;
    }

    public void onCarUpdated(Exception exception, JsonObject result) {
        if (exception == null) {
            // Dismissed first so that both status branches leave no dialog behind.
            progressDialog.dismiss();
            Log.d(activity.tag, " values of result " + result.toString());
            // Only a numeric 1 yields "1"; the JSON string "1" reads as "\"1\"" and reports
            // failure.
            String success = String.valueOf(result.get("success"));
            Log.d(activity.tag, "vslue of success " + success);
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(activity, "Car details Updated Successfully", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(activity, EmployeeProfile.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, "Car details not Updated Successfully", Toast.LENGTH_LONG).show();
            }
        } else {
            // An exception prints its stack trace and shows a generic toast instead.
            exception.printStackTrace();
            progressDialog.dismiss();
            Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onCarUpdated(exception, result);
    }
}
