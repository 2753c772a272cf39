/*
 * Opens the feedback dialog from the contact_details layout. It then stores that dialog's subject,
 * feedback and send views on the OfferDetails screen, where FeedbackSendClickListener reads them.
 */
package dalrarel.perks.offers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import dalrarel.perks.R;

class FeedbackDialogClickListener implements View.OnClickListener
{
    final OfferDetails details;
    /**
     * Keeps the latest dialog so FeedbackResponseCallback can dismiss it through
     * parent.parent.dialog.
     */
    AlertDialog dialog;

    FeedbackDialogClickListener(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public void onClick(View v)
    {
        LinearLayout ll = (LinearLayout) details.getLayoutInflater().inflate(R.layout.contact_details, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(details);
        builder.setView(ll);
        // Each click makes a new dialog and replaces the screen's view fields, so later callbacks
        // act on the newest dialog.
        dialog = builder.create();
        dialog.show();


        details.feedbackInput = (EditText) ll.findViewById(R.id.feedback);
        details.subjectInput = (EditText) ll.findViewById(R.id.subject);
        details.feedbackSendButton = (Button) ll.findViewById(R.id.send);

        details.feedbackSendButton.setOnClickListener(new FeedbackSendClickListener(this));
    }
}
