/*
 * Completion callback for a JSON request that only logs: onCompleted forwards to onResult, which
 * prints the owning service's postId, email and response on success, or the exception's stack
 * trace on failure.
 */
package dalrarel.perks.Utils;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class PostResultLogger implements FutureCallback<JsonObject>{
    final MyGcmListenerService service;
    PostResultLogger(MyGcmListenerService myGcmListenerService){
        this.service = myGcmListenerService;
    }

    public void onResult(Exception e, JsonObject result){
        // A null exception is FutureCallback's success signal; postId and email are read from the
        // service when the result arrives, so they show the values at that moment.
        if (e == null) {
            Log.d("MyGcmListenerService", "value of post id and email "
                    + service.postId + " " + service.email);
            Log.d("MyGcmListenerService", " value of result " + result.toString());

        } else {
            Log.d("MyGcmListenerService", " exception found ");
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        onResult(e, result);
    }

}
