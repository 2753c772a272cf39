/*
 * Checks and sends the feedback form. Subject and feedback are trimmed and checked in that order,
 * and the first empty one gives a toast and sends nothing. Otherwise a progress dialog is shown
 * and both texts are posted with the client id, employee id and device string. ContactUsCallback
 * then dismisses the dialog and finishes the screen.
 */
package dalrarel.perks.navigationdrawr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class ContactUsClickListener implements View.OnClickListener {
    final ContactUs activity;

    ContactUsClickListener(ContactUs activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built on every click but shown only once the form passes the checks.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please Wait...");

        SharedPreferences preferences = activity.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        String email = preferences.getString("EmailM", "");

        String subjectText = activity.subjectInput.getText().toString().trim();
        String feedback = activity.feedbackInput.getText().toString().trim();

        // Because the text was trimmed, input of only spaces, such as "   ", counts as empty.
        if (subjectText.isEmpty()) {
            Toast.makeText(activity.context, "Subject can't be empty.", Toast.LENGTH_SHORT).show();
        } else if (feedback.isEmpty()) {
            Toast.makeText(activity.context, "Feedback can't be empty.", Toast.LENGTH_SHORT).show();
        } else {
            String emp_id = preferences.getString("EmployeeId", "");
            Log.d("ContactUs", "emp id " + emp_id + " emp EmployeeId");
            // Shown before the request is sent; every path in ContactUsCallback dismisses it.
            dialog.show();
            Ion.with(activity)
                    .load(activity.getResources().getString(R.string.contactUs))
                    .setBodyParameter("clientid", preferences.getString("ClientId", ""))
                    .setBodyParameter("employeeid", preferences.getString("EmployeeId", ""))
                    .setBodyParameter("device", activity.getResources().getString(R.string.device))
                    .setBodyParameter("subject", subjectText)
                    .setBodyParameter("message", feedback)
                    .asJsonObject()
                    .setCallback(new ContactUsCallback(this, dialog));
        }
    }
}
