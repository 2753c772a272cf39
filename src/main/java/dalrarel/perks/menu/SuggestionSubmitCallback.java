/*
 * Handles the server reply to a suggestion post. On success it logs the sent values and the reply,
 * dismisses the progress dialog and finishes the Suggestion activity. On error it dismisses the
 * dialog and shows a short toast. It reaches the activity and the text field through the
 * SuggestionSubmitListener it was built with.
 */
package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class SuggestionSubmitCallback implements FutureCallback<JsonObject> {
  final SuggestionSubmitListener submitter;
  final ProgressDialog dialog;

  SuggestionSubmitCallback(SuggestionSubmitListener submitter, ProgressDialog dialog) {
    this.submitter = submitter;
    this.dialog = dialog;
  }

  @Override
  public void onCompleted(Exception e, JsonObject result) {
    if (e == null) {
      // This log shows the stored email and the field's current text, not the employee id and
      // content exactly as they were posted.
      Log.d(submitter.suggestion.logTag, "value of suggestion given by employee " + submitter.suggestion.email + " " + submitter.input.getText().toString() + " " + submitter.suggestion.status + " clien id " + submitter.suggestion.prefs.getString("ClientId", ""));
      // Dismissed before finish(); the listener that showed this dialog never dismisses it itself.
      dialog.dismiss();
      Log.d(submitter.suggestion.logTag, "value of result " + result.toString());
      submitter.suggestion.finish();
    } else {
      // A request error shows a fixed message; the screen stays open.
      e.printStackTrace();
      dialog.dismiss();
      Toast.makeText(submitter.suggestion, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
    }
  }
}
