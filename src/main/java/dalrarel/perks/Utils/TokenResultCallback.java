package dalrarel.perks.Utils;

import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stores the push token locally once the server call reports success.
 */
class TokenResultCallback implements com.b.a.b.g {
    final RegistrationIntentService service;
    final SharedPreferences preferences;
    final String token;

    TokenResultCallback(RegistrationIntentService pRegistrationIntentService,SharedPreferences pSharedPreferences, String pToken){
        this.service = pRegistrationIntentService;
        this.preferences = pSharedPreferences;
        this.token = pToken;
    }

    public void onToken(Exception e, com.google.a.e result) {

        // On failure nothing is stored or logged, so "Token" keeps any earlier value.
        if (e == null) {
            Log.e("fooooooooooo","res is "+result.a("success"));
            Log.d("RegIntentService", "value of result " + result.toString());
            Log.d("RegIntentService", "value of token");
            SharedPreferences.Editor editor = preferences
                    .edit();
            editor.putString("Token",
                    token);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        }

    }

    @Override
    public void a(Exception e, Object result) {
        // The result is cast without a check, so a result of another type throws
        // ClassCastException.
        onToken(e, (com.google.a.e) result);
    }

}
