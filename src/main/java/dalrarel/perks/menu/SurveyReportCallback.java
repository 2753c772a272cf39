/*
 * Handles the server reply to an EmployeeResponse feedback post. It reads the reply's "success"
 * and "message" entries and always dismisses the progress dialog. It closes the screen only when
 * success reads as 1, and toasts the server message in both cases. A request error instead shows a
 * fixed toast.
 */
package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class SurveyReportCallback implements FutureCallback<JsonObject> {
  final EmployeeResponse response;
  final ProgressDialog dialog;

  SurveyReportCallback(EmployeeResponse response, ProgressDialog dialog) {
    this.response = response;
    this.dialog = dialog;
  }

  @Override
  public void onCompleted(Exception e, JsonObject result) {
    if (e == null) {
      // String.valueOf gives the element's JSON text: a number 1 becomes "1", a JSON string "1"
      // becomes "\"1\"" and fails the check below, and a missing key gives "null".
      String res = String.valueOf(result.get("success"));
      String message = String.valueOf(result.get("message"));
      Log.e(response.logTag, "res is " + res + "message is " + message);
      Log.e(response.logTag, "result is " + result.toString());
      dialog.dismiss();
      // Only a success value whose JSON text is 1 finishes the activity; any other value shows the
      // message and leaves the form open so it can be sent again.
      if (res.equalsIgnoreCase("1")) {
        Toast.makeText(response.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        response.finish();
      } else
        Toast.makeText(response.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    } else {
      // A request error shows a fixed message; the screen stays open.
      e.printStackTrace();
      dialog.dismiss();
      Toast.makeText(response, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
    }
  }
}
