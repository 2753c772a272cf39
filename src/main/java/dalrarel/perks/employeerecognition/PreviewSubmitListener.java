package dalrarel.perks.employeerecognition;

import android.content.DialogInterface;

import dalrarel.perks.R;

class PreviewSubmitListener implements DialogInterface.OnClickListener {
    final PreviewRecognition activity;

    PreviewSubmitListener(PreviewRecognition activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        final android.app.ProgressDialog pDialog;
        pDialog = new android.app.ProgressDialog(this.activity);
        pDialog.setMessage("Please wait..."); // Setting Message
        pDialog.show(); // Display Progress Dialog


        String url = activity.getString(R.string.feedbackByUser);
        com.b.b.r.a(activity)
                .b(url)
                .b("clientid", activity.profilePrefs.getString("ClientId", ""))
                .b("recognitionto", activity.employeeId)
                .b("recognitionby", activity.profilePrefs.getString("EmployeeId", ""))
                .b("topic", activity.selectedTopics)
                .b("title", activity.title)
                .b("mesg", activity.message)
                .b("points", activity.points)
                .b("device", activity.getResources().getString(R.string.device))
                .a()
                .a(new SubmitCallback(this, pDialog));

    }
}
