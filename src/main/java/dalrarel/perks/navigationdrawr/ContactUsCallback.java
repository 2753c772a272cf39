/*
 * Handles the server's reply to a feedback submission. Every path dismisses the dialog and
 * finishes the contact screen. With no exception, it shows the server's message and starts
 * HomePage whether or not "success" is 1. An exception shows a generic error and does not start
 * HomePage. onCompleted only delegates to onResult.
 */
package dalrarel.perks.navigationdrawr;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.HomePage;

class ContactUsCallback implements FutureCallback<JsonObject> {
    final ContactUsClickListener listener;
    final ProgressDialog dialog;

    ContactUsCallback(ContactUsClickListener listener, ProgressDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onResult(Exception e, JsonObject result) {

        if (e == null) {
            // As JSON text, only a bare number 1 matches "1"; a string message keeps its quotes in
            // the toast, and a missing one shows as "null".
            String status = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));
            Log.d("MyTag", status);
            if (status.equalsIgnoreCase("1")) {
                dialog.dismiss();
                // On success HomePage starts before the toast and on failure after it; either way
                // the contact screen is finished.
                listener.activity.startActivity(new Intent(listener.activity, HomePage.class));
                Toast.makeText(listener.activity.context, message, Toast.LENGTH_SHORT).show();
                listener.activity.finish();
            } else {
                dialog.dismiss();
                Toast.makeText(listener.activity.context, message, Toast.LENGTH_SHORT).show();
                listener.activity.startActivity(new Intent(listener.activity, HomePage.class));
                listener.activity.finish();
            }
        } else {
            dialog.dismiss();
            e.printStackTrace();

            Toast.makeText(listener.activity.context, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            listener.activity.finish();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onResult(exception, result);
    }
}
