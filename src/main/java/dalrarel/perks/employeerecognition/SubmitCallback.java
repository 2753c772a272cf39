/*
 * Handles the reply to a submitted recognition. Whether the request succeeds or fails, it clears
 * the "EmpRecognition" preferences and dismisses the progress dialog. A success value of 1 shows a
 * non-cancelable dialog whose OK button hands the server message to SubmitDialogListener. Any
 * other value shows that message as a toast, and a request failure is only logged.
 */
package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class SubmitCallback implements FutureCallback<JsonObject> {
    final PreviewSubmitListener parent;
    final ProgressDialog dialog;

    SubmitCallback(PreviewSubmitListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(parent.activity.tag, "value of json result " + result.toString());
            dialog.dismiss();

            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));


            SharedPreferences mRecognitionPrefs;
            SharedPreferences.Editor pEditor;
            mRecognitionPrefs = parent.activity.getSharedPreferences("EmpRecognition", Context.MODE_PRIVATE);
            pEditor = mRecognitionPrefs.edit();
            // Cleared before the success check, so the stored values are dropped even when the
            // server rejects the submission.
            pEditor.clear();
            pEditor.apply();

            if (success.equalsIgnoreCase("1")) {


                AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);

                // Non-cancelable, so the dialog can be left only through OK, which returns to the
                // home page.
                builder.setCancelable(false)
                        .setTitle("Your recognition submitted to HR team for approval ")
                        .setPositiveButton("OK", new SubmitDialogListener(this, message));
                builder.create().show();
            } else {
                Toast.makeText(parent.activity, message, Toast.LENGTH_SHORT).show();
            }
        } else {
            SharedPreferences mRecognitionPrefs;
            SharedPreferences.Editor pEditor;
            mRecognitionPrefs = parent.activity.getSharedPreferences("EmpRecognition", Context.MODE_PRIVATE);
            pEditor = mRecognitionPrefs.edit();
            pEditor.clear();
            pEditor.apply();
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
