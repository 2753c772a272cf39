package dalrarel.perks.Utils;

import android.util.Log;

/**
 * Completion callback that only logs. Neither outcome changes any state.
 */
class OnCompletedLogger implements com.b.a.b.g{
    final MyGcmListenerService service;
    OnCompletedLogger(MyGcmListenerService myGcmListenerService){
        this.service = myGcmListenerService;
    }

    public void onCompleted(Exception e, com.google.a.e result){
        Log.d("MyGcmListenerService","i m in onCompleted ");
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
        // The result is cast without a check. A non-null result of another type throws
        // ClassCastException here.
        onCompleted(e, (com.google.a.e) result);
    }

}
