/*
 * Sends a grievance when the submit button is clicked. It shows a progress dialog, then posts the
 * client id, employee id, typed text, checkbox status and a device string as form fields to the
 * entryComplaint address through Ion. The reply goes to GrievanceSubmitCallback, which receives
 * this listener and the dialog.
 */
package dalrarel.perks.menu;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class GrievanceSubmitListener implements View.OnClickListener {
  final Grievance grievance;
  final EditText input;

  GrievanceSubmitListener(Grievance grievance, EditText et_grievance) {
    this.grievance = grievance;
    this.input = et_grievance;
  }

  @Override
  public void onClick(View v) {
    Log.d(grievance.logTag, "i m going to submit complaints ");
    // Dismissed only by GrievanceSubmitCallback.
    final ProgressDialog ringProgressDialog = new ProgressDialog(grievance);
    ringProgressDialog.setMessage("Please wait");
    ringProgressDialog.show();
    Ion.with(grievance)
            .load(grievance.getResources().getString(R.string.entryComplaint))
            .setBodyParameter("clientid", grievance.prefs.getString("ClientId", ""))
            .setBodyParameter("employeeid", grievance.prefs.getString("EmployeeId", ""))
            .setBodyParameter("content", input.getText().toString())
            .setBodyParameter("status", grievance.status)
            .setBodyParameter("device", grievance.getResources().getString(R.string.device))
            .asJsonObject()
            .setCallback(new GrievanceSubmitCallback(this, ringProgressDialog));

  }
}
