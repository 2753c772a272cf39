/*
 * Handles Ion's JSON reply to a car delete started by DeleteCarClickListener, reaching the
 * EmployeeProfile through that listener. On success it shows the server message, starts a fresh
 * EmployeeProfile and finishes the current one so the profile is rebuilt. A failure status shows
 * the server message and an exception shows a generic toast.
 */
package dalrarel.perks.employeeprofile;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class DeleteCarCallback implements FutureCallback<JsonObject> {
    final DeleteCarClickListener deleteListener;

    DeleteCarCallback(DeleteCarClickListener carClickListener) {
        deleteListener = carClickListener;
    }

    public void onCarDeleted(Exception exception, JsonObject result) {
        if (exception == null) {
            Log.d(deleteListener.activity.logTag, "result " + result.toString());
            // Only a numeric 1 in "success" matches; a JSON string keeps its quotes and a missing
            // key gives "null".
            String success = String.valueOf(result.get("success"));
            String msg = String.valueOf(result.get("message"));
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(deleteListener.activity, msg, Toast.LENGTH_LONG).show();
                Intent intent = new Intent(deleteListener.activity, EmployeeProfile.class);
                deleteListener.activity.startActivity(intent);
                deleteListener.activity.finish();
            } else {
                Toast.makeText(deleteListener.activity, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            // No progress dialog is involved here, so the only feedback is this toast plus the
            // stack trace.
            Toast.makeText(deleteListener.activity, "There is an error,Please try again later",
                    Toast.LENGTH_LONG).show();
            exception.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onCarDeleted(exception, result);
    }
}
