/*
 * Completion callback for a token registration request: on success it logs the response and stores
 * the token under the "Token" key in the given preferences; on failure it does nothing.
 */
package dalrarel.perks.Utils;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class TokenResultCallback implements FutureCallback<JsonObject> {
    final RegistrationIntentService service;
    final SharedPreferences preferences;
    final String token;

    TokenResultCallback(RegistrationIntentService pRegistrationIntentService,SharedPreferences pSharedPreferences, String pToken){
        this.service = pRegistrationIntentService;
        this.preferences = pSharedPreferences;
        this.token = pToken;
    }

    public void onToken(Exception e, JsonObject result) {

        if (e == null) {
            Log.e("fooooooooooo","res is "+result.get("success"));
            Log.d("RegIntentService", "value of result " + result.toString());
            Log.d("RegIntentService", "value of token");
            SharedPreferences.Editor editor = preferences
                    .edit();
            editor.putString("Token",
                    token);
            // apply makes the value visible in memory at once and writes it to disk
            // asynchronously, so a later read through these preferences already sees the token.
            editor.apply();
        }

    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        onToken(e, result);
    }

}
