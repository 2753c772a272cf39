/**
 * Stand-in for android.support.v4.content.LocalBroadcastManager: receivers registered here get the
 * intents sent here that their filter matches, within the app, on the main thread.
 */
package android.support.v4.content;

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

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<BroadcastReceiver, List<IntentFilter>> receivers = new LinkedHashMap<>();

    private LocalBroadcastManager(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // Unlike the support class, which keeps its first instance for the whole process, a new,
        // empty manager replaces it whenever the application context differs, dropping every
        // registration.
        if (instance == null || instance.context != application) {
            instance = new LocalBroadcastManager(application);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        List<IntentFilter> filters = receivers.get(receiver);
        if (filters == null) {
            filters = new ArrayList<>();
            receivers.put(receiver, filters);
        }
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }

    public synchronized boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (Map.Entry<BroadcastReceiver, List<IntentFilter>> entry : receivers.entrySet()) {
            for (IntentFilter filter : entry.getValue()) {
                if (filter.match(context.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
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
            synchronized (LocalBroadcastManager.this) {
                if (!receivers.containsKey(receiver)) {
                    return;
                }
            }
            receiver.onReceive(context, intent);
        }
    }
}
