/*
 * Handles the unregistration reply. Status 1 toasts the server message and swaps the row's
 * unregister button for the register button, while other statuses only toast and a request error
 * only prints its stack trace.
 */
package dalrarel.perks.event;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class UnregisterCallback implements FutureCallback<JsonObject> {
    final ConfirmClickListener parent;

    UnregisterCallback(ConfirmClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(parent.parent.adapter.TAG, "value of result " + result.toString());
            // valueOf gives the element's JSON text, so a numeric 1 passes the check below but a
            // quoted string keeps its quotes; a missing field gives "null".
            String status = String.valueOf(result.get("success"));
            String msg = String.valueOf(result.get("msg"));
            Log.d(parent.parent.adapter.TAG, "value of event id" + parent.parent.eventItem.eventId);

            if (status.equalsIgnoreCase("1")) {

                Toast.makeText(parent.parent.adapter.context, msg, Toast.LENGTH_LONG).show();

                parent.parent.holder.unregisterButton.setVisibility(View.GONE);
                parent.parent.holder.registerButton.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(parent.parent.adapter.context, msg, Toast.LENGTH_LONG).show();
            }
        } else {
            e.printStackTrace();
        }
    }
}
