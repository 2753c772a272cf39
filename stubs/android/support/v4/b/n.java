/**
 * Stand-in for android.support.v4.b.n (LocalBroadcastManager): receivers registered here get the
 * intents sent here that their filter matches, within the app, on the main thread. a(Context) is
 * getInstance, a(BroadcastReceiver, IntentFilter) registerReceiver, a(BroadcastReceiver)
 * unregisterReceiver, a(Intent) sendBroadcast.
 */
package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class n {
    private static n instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private n(Context context) {
        this.context = context;
    }

    public static synchronized n a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new n(application);
        }
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public synchronized boolean a(Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
            for (IntentFilter filter : entry.getValue()) {
                if (filter.match(context.getContentResolver(), intent, false, "n") >= 0) {
                    handler.post(new Delivery(entry.getKey(), intent));
                    matched = true;
                    break;
                }
            }
        }
        return matched;
    }

    /** Hands the intent to the receiver unless it was unregistered in the meantime. */
    private class Delivery implements Runnable {
        private final BroadcastReceiver receiver;
        private final Intent intent;

        Delivery(BroadcastReceiver receiver, Intent intent) {
            this.receiver = receiver;
            this.intent = intent;
        }

        @Override
        public void run() {
            synchronized (n.this) {
                if (!receivers.containsKey(receiver)) {
                    return;
                }
            }
            receiver.onReceive(context, intent);
        }
    }
}
