/*
 * Obtains a GCM registration token and registers it with the app's server. As an IntentService,
 * onHandleIntent runs on a worker thread: it fetches the token through InstanceID, passes it to
 * sendRegistrationToServer, records in the default preferences whether that step completed, and
 * broadcasts "registrationComplete" locally either way. sendRegistrationToServer reads the client
 * and employee ids from the "MyProfile" preferences, adds the app's version code, and posts them
 * with the token through Ion, whose callback gets the preferences and token.
 */
package dalrarel.perks.Utils;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class RegistrationIntentService extends IntentService {

    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        // Names the worker thread that IntentService uses to run onHandleIntent.
        super("RegIntentService");
    }

    private void sendRegistrationToServer(String token) {
        SharedPreferences preferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
        // Empty strings are sent when the profile has no ids yet, for example before login.
        String clientId = preferences.getString("ClientId", "");
        String employeeId = preferences.getString("EmployeeId", "");

        Log.d("RegIntentService", "clientId in registration intent service " + clientId);
        Log.d("RegIntentService", "employeeId in registration intent service " + employeeId);

        // Stays 0 when the package lookup fails, and 0 is then sent as versionNumber.
        int versionCode = 0;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    getPackageName(), 0);
            versionCode = info.versionCode;
            Log.d("RegIntentService", "value of versio code " + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Asynchronous: this returns before the server answers, so onHandleIntent goes on without
        // knowing the result.
        Ion.with(this)
                .load(getResources().getString(R.string.registration))
                .setBodyParameter("userUniqueId", employeeId)
                .setBodyParameter("clientId", clientId)
                .setBodyParameter("device", getResources().getString(R.string.device))
                .setBodyParameter("regToken", token)
                .setBodyParameter("versionNumber", String.valueOf(versionCode))
                .asJsonObject()
                .setCallback(new TokenResultCallback(this, preferences, token));

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {

            // Initially this call goes out to the network to retrieve the token, subsequent calls
            // are local.
            InstanceID instanceID = InstanceID.getInstance(this);
            // Uses the sender id from resources with the GCM scope; any failure here, including
            // network errors, lands in the catch below.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Log.i("RegIntentService", "GCM Registration Token received");

            // sentTokenToServer is set true as soon as this returns, that is once the request has
            // been started, not once the server has replied.
            sendRegistrationToServer(token);

            // You should store a boolean that indicates whether the generated token has been
            // sent to your server. If the boolean is false, send the token to your server,
            // otherwise your server should have already received the token.
            sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
        } catch (Exception e) {
            Log.d("RegIntentService", "Failed to complete token refresh", e);
            // A failed attempt records false, so the flag always reflects the most recent attempt.
            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }
        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent after both success and failure, so a receiver must read sentTokenToServer to tell
        // which one happened.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
