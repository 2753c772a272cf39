/*
 * Handles the reply to a merchant referral. Every path dismisses the dialog, shows a toast and
 * finishes the referral screen, which returns to the screen that opened it. With no exception the
 * toast shows the server's "message", whether or not "success" is 1, so both branches behave the
 * same. An exception shows a generic error. onCompleted only delegates to onResult.
 */
package dalrarel.perks.navigationdrawr;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class ReferMerchantCallback implements FutureCallback<JsonObject> {
    final ReferMerchantClickListener listener;
    final ProgressDialog dialog;

    ReferMerchantCallback(ReferMerchantClickListener listener, ProgressDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onResult(Exception e, JsonObject result) {

        if (e == null) {
            String status = String.valueOf(result.get("success"));
            // String.valueOf gives JSON text, so a string message appears in the toast with its
            // quotes and a missing one as "null".
            String message = String.valueOf(result.get("message"));
            Log.d("MyTag", status);
            if (status.equalsIgnoreCase("1")) {
                dialog.dismiss();
                Toast.makeText(listener.activity.context, message, Toast.LENGTH_SHORT).show();
                listener.activity.finish();


            } else {
                dialog.dismiss();
                Toast.makeText(listener.activity.context, message, Toast.LENGTH_SHORT).show();
                listener.activity.finish();
            }
        } else {
            e.printStackTrace();
            dialog.dismiss();
            Toast.makeText(listener.activity.context, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            listener.activity.finish();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onResult(exception, result);
    }
}
