/*
 * Broadcast receiver that reads the sentTokenToServer flag, false when unset, and only logs it
 * under the HomePage tag.
 */
package dalrarel.perks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Logs whether RegistrationIntentService sent the push token to the server.
 */
class TokenSentReceiver extends BroadcastReceiver {
    final HomePage homePage;

    TokenSentReceiver(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is read from the default preferences, not from MyProfile.
        boolean sent = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sentTokenToServer", false);
        Log.d("HomePage", "token sent to server " + sent);
    }
}
