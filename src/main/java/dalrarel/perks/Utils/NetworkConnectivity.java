/*
 * Connectivity check through ConnectivityManager: isConnected is true only when an active network
 * exists and reports itself connected.
 */
package dalrarel.perks.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a network connection at the moment.
 */
public class NetworkConnectivity {
    final Context context;

    public NetworkConnectivity(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, and the result is false.
        return info != null && info.isConnected();
    }
}
