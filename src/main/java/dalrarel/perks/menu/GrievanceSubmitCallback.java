/*
 * Handles the server reply to a grievance post. On success it logs the sent values and the reply,
 * dismisses the progress dialog and finishes the Grievance activity. On error it dismisses the
 * dialog and shows a short toast. It reaches the activity and the text field through the
 * GrievanceSubmitListener it was built with.
 */
package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class GrievanceSubmitCallback implements FutureCallback<JsonObject> {
  final GrievanceSubmitListener submitter;
  final ProgressDialog dialog;

  GrievanceSubmitCallback(GrievanceSubmitListener submitter, ProgressDialog dialog) {
    this.submitter = submitter;
    this.dialog = dialog;
  }

  @Override
  public void onCompleted(Exception e, JsonObject result) {
    if (e == null) {
      // The text field is read again here, so the log shows its current content rather than a copy
      // of what was posted.
      Log.d(submitter.grievance.logTag, "value of suggestion given by employee " + submitter.grievance.prefs.getString("EmployeeId", "") + " " + submitter.input.getText().toString() + " " + submitter.grievance.status + "client id " + submitter.grievance.clientId);
      // Dismissed before finish(); the listener that showed this dialog never dismisses it itself.
      dialog.dismiss();
      Log.d(submitter.grievance.logTag, "value of result " + result.toString());
      submitter.grievance.finish();
    } else {
      // A request error shows a fixed message; the screen stays open.
      e.printStackTrace();
      dialog.dismiss();
      Toast.makeText(submitter.grievance, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
    }
  }
}
