/*
 * Completion callback for a JSON request that only logs: on success it prints the owning service's
 * postId and email along with the response, and on failure the stack trace.
 */
package dalrarel.perks.Utils;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class OnCompletedLogger implements FutureCallback<JsonObject>{
    final MyGcmListenerService service;
    OnCompletedLogger(MyGcmListenerService myGcmListenerService){
        this.service = myGcmListenerService;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result){
        Log.d("MyGcmListenerService","i m in onCompleted ");
        // FutureCallback signals success with a null exception and failure with a non-null one;
        // the service fields are read at completion time, not when the request was sent.
        if (e == null) {

            Log.d("MyGcmListenerService", "value of post id and email "
                    + service.postId + " " + service.email);
            Log.d("MyGcmListenerService", " value of result " + result.toString());

        } else {
            Log.d("MyGcmListenerService", " exception found ");
            e.printStackTrace();
        }
    }

}
