package dalrarel.perks.Utils;

import android.util.Log;

/**
 * Callback that only logs the outcome of a post. Failures are printed and otherwise dropped.
 */
class PostResultLogger implements com.b.a.b.g{
    final MyGcmListenerService service;
    PostResultLogger(MyGcmListenerService myGcmListenerService){
        this.service = myGcmListenerService;
    }

    public void onResult(Exception e, com.google.a.e result){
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
    public void a(Exception e, Object result) {
        // The result is cast without a check, so a result of another type throws
        // ClassCastException.
        onResult(e, (com.google.a.e) result);
    }

}
