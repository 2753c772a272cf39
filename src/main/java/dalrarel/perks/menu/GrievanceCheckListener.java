/*
 * Copies the grievance checkbox state into the activity's status field as "yes" or "no";
 * GrievanceSubmitListener reads that field when it posts.
 */
package dalrarel.perks.menu;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class GrievanceCheckListener implements View.OnClickListener {
  final Grievance grievance;
  final CheckBox checkBox;

  GrievanceCheckListener(Grievance grievance, CheckBox checkBox) {
    this.grievance = grievance;
    this.checkBox = checkBox;
  }

  @Override
  public void onClick(View v) {
    // The state is read from the box itself rather than toggled, so the field always matches what
    // the box shows.
    if (checkBox.isChecked()) {
      Log.d(grievance.logTag, "item is checked");
      grievance.status="yes";
    } else{
      Log.d(grievance.logTag, "item is unChecked");
      grievance.status="no";
    }
  }
}
