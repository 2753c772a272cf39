/*
 * Sends a suggestion when the submit button is clicked. It shows a progress dialog, then posts the
 * client id, employee id, typed text, checkbox status and a device string as form fields to the
 * entrySuggestion address through Ion. The reply goes to SuggestionSubmitCallback along with this
 * listener and the dialog.
 */
package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class SuggestionSubmitListener implements View.OnClickListener {
  final Suggestion suggestion;
  final EditText input;

  SuggestionSubmitListener(Suggestion suggestion, EditText et_suggestion) {
    this.suggestion = suggestion;
    this.input = et_suggestion;
  }

  @Override
  public void onClick(View v) {
    Log.d(suggestion.logTag, " i m going to submit suggestion ");
    // A new dialog is made on every click. It is dismissed only by SuggestionSubmitCallback.
    final ProgressDialog ringProgressDialog = new ProgressDialog(suggestion);
    ringProgressDialog.setMessage("Please wait");
    ringProgressDialog.show();
    // These logs read the same preference keys that are posted below, so they show the ids that
    // will be sent, or empty strings if the keys are missing.
    Log.d(suggestion.logTag, "client id " + suggestion.prefs.getString("ClientId", ""));
    Log.d(suggestion.logTag, "employeeid " + suggestion.prefs.getString("EmployeeId", ""));
    Ion.with(suggestion)
            .load(suggestion.getResources().getString(R.string.entrySuggestion))
            .setBodyParameter("clientid", suggestion.prefs.getString("ClientId", ""))
            .setBodyParameter("employeeid", suggestion.prefs.getString("EmployeeId", ""))
            .setBodyParameter("content", input.getText().toString())
            .setBodyParameter("status", suggestion.status)
            .setBodyParameter("device", suggestion.getResources().getString(R.string.device))
            .asJsonObject()
            .setCallback(new SuggestionSubmitCallback(this, ringProgressDialog));

  }
}
