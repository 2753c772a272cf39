package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

/**
 * Closes the Suggestion screen on any exception-free reply. The reply body is only logged, not
 * checked.
 */
class SuggestionSubmitCallback implements com.b.a.b.g<com.google.a.e> {
  final SuggestionSubmitListener submitter;
  final ProgressDialog dialog;

  SuggestionSubmitCallback(SuggestionSubmitListener submitter, ProgressDialog dialog) {
    this.submitter = submitter;
    this.dialog = dialog;
  }

  @Override
  public void a(Exception e, com.google.a.e result) {
    if (e == null) {
      Log.d(submitter.suggestion.logTag, "value of suggestion given by employee " + submitter.suggestion.email + " " + submitter.input.getText().toString() + " " + submitter.suggestion.status + " clien id " + submitter.suggestion.prefs.getString("ClientId", ""));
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
