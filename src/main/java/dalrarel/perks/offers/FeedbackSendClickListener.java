package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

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
            com.b.b.b.g response = (com.b.b.b.g) ((com.b.b.b.d) com.b.b.r.a(parent.details)
                    .b(parent.details.getResources().getString(R.string.merchantFeedback)))
                    .b("clientid", MyProfilePrefs.getString("ClientId", ""));
            response = (com.b.b.b.g) response.b("employeeid", MyProfilePrefs.getString("EmployeeId", ""));
            response = (com.b.b.b.g) response.b("sub", subject);
            response = (com.b.b.b.g) response.b("mname", parent.details.getIntent().getStringExtra("merchantName"));
            response = (com.b.b.b.g) response.b("message", feedback);
            response = (com.b.b.b.g) response.b("device", parent.details.getResources().getString(R.string.device));
            response.a().a(new FeedbackResponseCallback(this, dialog));
        }


    }
}
