package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class AddCarCallback implements com.b.a.b.g {
    final ProgressDialog progressDialog;
    final AddCar activity;

    AddCarCallback(AddCar car, ProgressDialog dialog) {
        activity = car;
        progressDialog = dialog;
    }

    public void onCarAdded(Exception exception, com.google.a.e result) {
        if (exception == null) {
            Log.d(activity.tag, " value of result " + result.toString());
            String success = String.valueOf(result.a("success"));
            String message = String.valueOf(result.a("message"));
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
    public void a(Exception exception, Object result) {
        onCarAdded(exception, (com.google.a.e) result);
    }
}
