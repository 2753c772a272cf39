/*
 * Copies the suggestion checkbox state into Suggestion.status as "yes" or "no", which
 * SuggestionSubmitListener sends as the status field.
 */
package dalrarel.perks.menu;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class SuggestionCheckListener implements View.OnClickListener {
  final Suggestion suggestion;
  final CheckBox checkBox;

  SuggestionCheckListener(Suggestion suggestion, CheckBox checkBox) {
    this.suggestion = suggestion;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View v) {
    // The state is read from the box rather than toggled, so status always matches what the box
    // shows.
    if (checkBox.isChecked()) {
      Log.d(suggestion.logTag, "item is checked");
      suggestion.status="yes";
    } else{
      Log.d(suggestion.logTag, "item is unChecked");
      suggestion.status="no";
    }
  }
}
