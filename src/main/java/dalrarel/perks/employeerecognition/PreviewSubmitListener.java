/*
 * Sends a prepared recognition to the server when the dialog's confirm button is pressed. It shows
 * a progress dialog and posts the client and employee ids from the profile preferences. The same
 * request carries the recipient, topics, title, message and points held on the activity. The
 * dialog is handed to SubmitCallback, which dismisses it when the reply arrives.
 */
package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class PreviewSubmitListener implements DialogInterface.OnClickListener {
    final PreviewRecognition activity;

    PreviewSubmitListener(PreviewRecognition activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // A new dialog is created per click; SubmitCallback dismisses it on both success and
        // failure.
        final ProgressDialog pDialog = new ProgressDialog(this.activity);
        pDialog.setMessage("Please wait..."); // Setting Message
        pDialog.show(); // Display Progress Dialog


        Ion.with(activity)
                .load(activity.getString(R.string.feedbackByUser))
                .setBodyParameter("clientid", activity.profilePrefs.getString("ClientId", ""))
                .setBodyParameter("recognitionto", activity.employeeId)
                .setBodyParameter("recognitionby", activity.profilePrefs.getString("EmployeeId", ""))
                .setBodyParameter("topic", activity.selectedTopics)
                .setBodyParameter("title", activity.title)
                .setBodyParameter("mesg", activity.message)
                .setBodyParameter("points", activity.points)
                .setBodyParameter("device", activity.getResources().getString(R.string.device))
                .asJsonObject()
                .setCallback(new SubmitCallback(this, pDialog));

    }
}
