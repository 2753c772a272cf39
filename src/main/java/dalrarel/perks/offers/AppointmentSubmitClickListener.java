/*
 * Checks the mobile number and submits the appointment form on the OfferDetails screen. A click
 * copies the chosen service into details.serviceValue. If the mobile check passes, it shows a
 * progress dialog and posts the form with Ion to the appointv1 URL, and
 * AppointmentResponseCallback handles the reply. Date, comments and mobile fields are held here.
 * The time field, service widgets, profile preferences and intent extras come from the screen.
 */
package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import dalrarel.perks.R;

class AppointmentSubmitClickListener implements View.OnClickListener {
    /**
     * These fields are read by AppointmentResponseCallback and ClearFieldsClickListener through
     * their parent reference.
     */
    final OfferDetails details;
    final EditText dateField;
    final EditText commentsField;
    final EditText mobileField;

    AppointmentSubmitClickListener(OfferDetails details, EditText dateField, EditText commentsField, EditText mobileField) {
        this.details = details;
        this.dateField = dateField;
        this.commentsField = commentsField;
        this.mobileField = mobileField;
    }

    @Override
    public void onClick(View v) {

        try {

            // With a dropdown, the spinner's selected item is used; with no selection,
            // getSelectedItem() returns null and toString() throws the NullPointerException caught
            // below. Otherwise the free-text service input is used.
            if (details.hasDropdown) {
                details.serviceValue=details.serviceSpinner.getSelectedItem().toString();
            } else if(!details.hasDropdown){
                details.serviceValue = details.serviceInput.getText().toString();
            }
            Log.e(details.tag, "clickedsubmit");

            Log.d(details.tag, "user email" + details.userEmail);
            Log.e(details.tag, "Date is : " + dateField.getText());
            Log.e(details.tag, " time is  " + details.timeField.getText());
            Log.e(details.tag, "comments are " + commentsField.getText().toString());
            Log.e(details.tag, "Mobile number is " + mobileField.getText().toString());
            // Intent extras give null when absent, and the same values are sent below as dealid
            // and branchid.
            Log.e(details.tag,"location is "+details.getIntent().getStringExtra("branchLocation"));
            Log.e(details.tag, "service " + details.serviceValue);
            Log.e(details.tag, "deal id" + details.getIntent().getStringExtra("dealId"));
            Log.e(details.tag, "branch  id" + details.getIntent().getStringExtra("branchId"));

            final ProgressDialog dialog = new ProgressDialog(details);
            dialog.setMessage("Please wait...");
            // The trimmed number must have at least 10 characters. "98765 4321" (10 characters)
            // passes and "987654321" (9) fails. Only length is checked, not whether the characters
            // are digits.
            if (!((mobileField.getText().toString().trim().isEmpty()))&&(mobileField.getText().toString().trim().length()>9)) {
                dialog.show();
                // Each setBodyParameter returns the builder, which is reassigned step by step.
                // ClientId and EmployeeId fall back to "" when missing from the preferences.
                Builders.Any.U appointment = Ion.with(details)
                        .load(details.getResources().getString(R.string.appointv1))
                        .setBodyParameter("clientid", details.profilePrefs.getString("ClientId", ""));
                appointment = appointment.setBodyParameter("employeeid", details.profilePrefs.getString("EmployeeId", ""));
                appointment = appointment.setBodyParameter("dealid", details.getIntent().getStringExtra("dealId"));
                appointment = appointment.setBodyParameter("branchid", details.getIntent().getStringExtra("branchId"));
                appointment = appointment.setBodyParameter("dates", dateField.getText().toString());
                appointment = appointment.setBodyParameter("times", details.timeField.getText().toString());
                // The number is sent as typed, untrimmed, although the check above used the
                // trimmed text.
                appointment = appointment.setBodyParameter("mobile", mobileField.getText().toString());
                appointment = appointment.setBodyParameter("service", details.serviceValue);
                appointment = appointment.setBodyParameter("message", commentsField.getText().toString());
                appointment = appointment.setBodyParameter("device",details.getResources().getString(R.string.device));
                // The reply is parsed as a JSON object and passed, with the progress dialog, to
                // AppointmentResponseCallback.
                appointment.asJsonObject().setCallback(new AppointmentResponseCallback(this, dialog));

            } else {

                Toast.makeText(details, "Please Provide valid mobile number", Toast.LENGTH_LONG).show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(details, "Please Fill All The Details", Toast.LENGTH_LONG).show();
        }
    }
}
