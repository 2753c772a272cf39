// Stand-in for Google Play services' GcmListenerService (play-services-gcm is not served; the push
// service is not rebuilt). A message is an Intent to the service: its extras are the message data,
// "from" the sender; onMessageReceived gets them on a worker thread, as with GCM.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle data = intent.getExtras();
                onMessageReceived(data.getString("from"), data);
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
