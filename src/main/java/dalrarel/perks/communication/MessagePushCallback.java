/*
 * Ends the push service once the message send request completes, logging either the reply or the
 * error.
 */
package dalrarel.perks.communication;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class MessagePushCallback implements FutureCallback<JsonObject> {
    final MessagePushService parent;

    MessagePushCallback(MessagePushService parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            String res = result.toString();
            Log.d(parent.logTag, "value of result from sending message  " + res);
            // stopSelf is called on success and on error alike, so the service stops whichever way
            // the request ends.
            parent.stopSelf();
        } else {
            e.printStackTrace();
            parent.stopSelf();
        }
    }
}
