/*
 * Logs whether a favourite request succeeded, judging by the reply's "success" field. It changes
 * no state and shows nothing to the user, and a transport error is only printed.
 */
package dalrarel.perks.offers;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class FavouriteResponseCallback implements FutureCallback<JsonObject> {
    final OfferDetails details;

    FavouriteResponseCallback(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public void onCompleted(Exception error, JsonObject result) {
        if (error == null) {
            Log.d(details.tag, "result " + result.toString());
            // String.valueOf yields JSON text, so a numeric 1 matches "1" while a string "1" reads
            // as "\"1\"" and logs as not added.
            String success = String.valueOf(result.get("success"));
            Log.d("fooooooo", "success" + success);
            if (success.equalsIgnoreCase("1")) {
                Log.d(details.tag, "added to favourites ");

            } else {
                Log.d(details.tag, "not added to favourites ");

            }
        } else {
            error.printStackTrace();
        }
    }
}
