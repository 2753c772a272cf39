/*
 * Handles the server's JSON reply to an appointment booking sent by
 * AppointmentSubmitClickListener. On a reply it reads "success" and "message". On success it
 * dismisses the progress dialog and calls goBack(); otherwise it toasts the message. In both cases
 * it then shows the message in an alert whose OK button clears the form. On a transport error it
 * dismisses the progress dialog and toasts a generic failure.
 */
package dalrarel.perks.offers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

class AppointmentResponseCallback implements FutureCallback<JsonObject> {
    /**
     * parent gives access to the screen and the form fields. dialog is the progress dialog shown
     * while the request runs.
     */
    final AppointmentSubmitClickListener parent;
    final ProgressDialog dialog;

    AppointmentResponseCallback(AppointmentSubmitClickListener parent, ProgressDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {


        if (e == null) {
            Log.d(parent.details.tag, "json result " + result.toString());
            // String.valueOf gives the element's JSON text. A string value keeps its quotes
            // ("Booked" becomes "\"Booked\""), and a missing key gives "null". So only a numeric 1
            // in "success" matches "1".
            String message = String.valueOf(result.get("message"));
            String success = String.valueOf(result.get("success"));

            Log.e("fooooooooooooooo", "the value of success is " + success);
            if (success.equalsIgnoreCase("1")) {
                dialog.dismiss();

                parent.details.goBack();
                Log.e("foooooooooooooooo", "i am comming here");

            } else {

                // On failure the progress dialog stays open behind the alert until
                // ClearFieldsClickListener dismisses it.
                Log.d(parent.details.tag, "appointment not booked ");
                Toast.makeText(parent.details, message, Toast.LENGTH_LONG).show();
            }

            // The alert is built on both branches, so on success it is shown after goBack() has
            // already run.
            ScrollView alertView = (ScrollView) parent.details.getLayoutInflater().inflate(R.layout.car_alert, null);
            LinearLayout messageLayout = (LinearLayout) alertView.findViewById(R.id.myscroll);
            // The message view is built in code and appended to the myscroll layout inside the
            // inflated car_alert view.
            TextView messageView = new TextView(parent.details.getApplicationContext());
            messageView.setPadding(10, 10, 10, 10);
            messageView.setText(message);
            messageView.setTextSize(22);
            messageView.setTextColor(Color.parseColor("#000000"));
            messageLayout.addView(messageView);
            AlertDialog.Builder builder = new AlertDialog.Builder(parent.details);
            builder.setView(alertView);
            builder.setIcon(R.drawable.dot);
            // OK dismisses the progress dialog and the alert, then empties the service, mobile and
            // comments fields.
            builder.setPositiveButton("OK", new ClearFieldsClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Log.d(parent.details.tag, "exception");
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(parent.details, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
