/*
 * Receives the reply to the order-id post made by launchDealUrl and only logs it. An error or a
 * null result returns at once, and nothing the user sees depends on this callback. As in
 * DealsCallback, only a numeric success of 1 matches.
 */
package dalrarel.perks.OnlineShopping;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class DealsRequestCallback implements FutureCallback<JsonObject> {
    final DealsAdapter adapter;

    DealsRequestCallback(DealsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e != null || result == null) {
            return;
        }
        String success = String.valueOf(result.get("success"));
        String message = String.valueOf(result.get("message"));
        Log.e("fooooooooooooooo", success + " " + message);
        if (success.equalsIgnoreCase("1")) {
            Log.d("foooooooo", "success online deals");
        }
    }
}
