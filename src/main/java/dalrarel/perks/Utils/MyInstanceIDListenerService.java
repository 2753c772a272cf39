package dalrarel.perks.Utils;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * On token refresh, RegistrationIntentService is started so the new token is fetched and
 * registered on its worker thread, not here.
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {

    /**
     * Called if InstanceID token is updated. This may occur if the security of the previous token had
     * been compromised. This call is initiated by the InstanceID provider.
     */
    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
