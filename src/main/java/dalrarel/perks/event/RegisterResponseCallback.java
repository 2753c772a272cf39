/*
 * Handles the server's reply to a registration request and shows the returned message in a toast
 * in either case.
 */
package dalrarel.perks.event;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class RegisterResponseCallback implements FutureCallback<JsonObject> {
    final RegisterConfirmListener parent;

    RegisterResponseCallback(RegisterConfirmListener registerConfirmListener) {
        parent = registerConfirmListener;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(parent.parent.adapter.TAG, "value of result " + result.toString());
            // success must be the bare number 1. msg is the field's JSON text, so a string message
            // keeps its quotes in the toast.
            String success = String.valueOf(result.get("success"));
            String msg = String.valueOf(result.get("msg"));
            Log.d(parent.parent.adapter.TAG, "value of event id" + parent.parent.event.eventId);
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(parent.parent.adapter.context, msg, Toast.LENGTH_LONG).show();
                // On success the row switches to Unregister in place, through the holder captured
                // at bind time.
                parent.parent.holder.unregisterButton.setVisibility(View.VISIBLE);
                parent.parent.holder.registerButton.setVisibility(View.GONE);
            } else {
                Toast.makeText(parent.parent.adapter.context, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            // Network errors are only logged, and the buttons stay as they were.
            e.printStackTrace();
        }
    }
}
