/*
 * Handles the server's reply to a push request sent by ImagePushService. It stops that service
 * when the reply comes back, whether it succeeded or failed, and on failure it shows a short toast
 * and logs the message details it was given.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class ImagePushResultCallback implements FutureCallback<JsonObject> {
    private final ImagePushService service;
    /**
     * Unlike the other fields, this one is package-visible.
     */
    final String sendTo;
    private final String message;
    private final String senderName;

    ImagePushResultCallback(ImagePushService service, String sendTo, String message, String senderName) {
        this.service = service;
        this.sendTo = sendTo;
        this.message = message;
        this.senderName = senderName;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(service.logTag,"sendtoWho "+sendTo);

            Log.d(service.logTag,"hello");
            Log.d(service.logTag,"value of result "+result.toString());
            // On success the result is only logged before the service stops itself.
            service.stopSelf();

        } else {
            e.printStackTrace();
            // The toast text is "Time Out" followed directly by the exception's message, whatever
            // kind of failure it was.
            Toast.makeText(service, "Time Out" + e.getMessage(), Toast.LENGTH_SHORT).show();
            service.stopSelf();
            Log.d(service.logTag, "message content " + message);
            Log.d(service.logTag, "Name  " + senderName);
            Log.d(service.logTag, "sendtoWho" + sendTo);
        }

    }
}
