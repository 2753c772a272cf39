/*
 * Sends the feedback form with Ion to the merchantFeedback URL. It reads subject and feedback from
 * the views FeedbackDialogClickListener stored on the screen, and client and employee ids from the
 * "MyProfile" preferences. The merchant name comes from the intent. The reply and a progress
 * dialog go to FeedbackResponseCallback.
 */
package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import dalrarel.perks.R;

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
        SharedPreferences profilePrefs = parent.details.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        profilePrefs.getString("EmailM", "");
        String subject = parent.details.subjectInput.getText().toString();
        String feedback = parent.details.feedbackInput.getText().toString();

        // Only an empty subject blocks sending. It shows one toast, and a second with the same
        // text when the feedback is also empty. A subject with empty feedback is still sent.
        if (subject.isEmpty())
        {

            Toast.makeText(parent.details.getApplicationContext(), "feedback is empty", Toast.LENGTH_SHORT).show();

            if (feedback.isEmpty()) {

                Toast.makeText(parent.details.getApplicationContext(), "feedback is empty", Toast.LENGTH_SHORT).show();
            }
        }

        else {
            // The progress dialog appears only when a request is sent; FeedbackResponseCallback
            // dismisses it on every outcome.
            dialog.show();
            // Missing ClientId or EmployeeId preferences are sent as "", and the merchant name
            // extra may be null.
            Builders.Any.U request = Ion.with(parent.details)
                    .load(parent.details.getResources().getString(R.string.merchantFeedback))
                    .setBodyParameter("clientid", profilePrefs.getString("ClientId", ""));
            request = request.setBodyParameter("employeeid", profilePrefs.getString("EmployeeId", ""));
            request = request.setBodyParameter("sub", subject);
            request = request.setBodyParameter("mname", parent.details.getIntent().getStringExtra("merchantName"));
            request = request.setBodyParameter("message", feedback);
            request = request.setBodyParameter("device", parent.details.getResources().getString(R.string.device));
            // Passing this lets the callback reach the feedback dialog through parent.parent.
            request.asJsonObject().setCallback(new FeedbackResponseCallback(this, dialog));
        }


    }
}
