package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import dalrarel.perks.R;

/**
 * Checks the subject and submits the feedback with client, employee and device values.
 */
class FeedbackSendClickListener implements View.OnClickListener
{
    final FeedbackDialogClickListener parent;

    FeedbackSendClickListener(FeedbackDialogClickListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void onClick(View v)
    {
        final ProgressDialog dialog = new ProgressDialog(parent.details);
        dialog.setMessage("Please wait...");
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences MyProfilePrefs = parent.details.getSharedPreferences("MyProfile", 0);
        MyProfilePrefs.getString("EmailM", "");
        String subject = parent.details.secondEditText.getText().toString();
        String feedback = parent.details.firstEditText.getText().toString();

        // Only an empty subject blocks sending, so empty feedback with a subject still goes out.
        // An empty subject with empty feedback shows the same toast twice.
        if (subject.isEmpty())
        {

            Toast.makeText(parent.details.getApplicationContext(), "feedback is empty", Toast.LENGTH_SHORT).show();

            if (feedback.isEmpty()) {

                Toast.makeText(parent.details.getApplicationContext(), "feedback is empty", Toast.LENGTH_SHORT).show();
            }
        }

        else {
            // The progress dialog appears only after the subject check. Missing ids fall back to
            // "".
            dialog.show();
            Builders.Any.U response = Ion.with(parent.details)
                    .load(parent.details.getResources().getString(R.string.merchantFeedback))
                    .setBodyParameter("clientid", MyProfilePrefs.getString("ClientId", ""));
            response = response.setBodyParameter("employeeid", MyProfilePrefs.getString("EmployeeId", ""));
            response = response.setBodyParameter("sub", subject);
            response = response.setBodyParameter("mname", parent.details.getIntent().getStringExtra("merchantName"));
            response = response.setBodyParameter("message", feedback);
            response = response.setBodyParameter("device", parent.details.getResources().getString(R.string.device));
            response.asJsonObject().setCallback(new FeedbackResponseCallback(this, dialog));
        }


    }
}
