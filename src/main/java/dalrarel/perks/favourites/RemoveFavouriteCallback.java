package dalrarel.perks.favourites;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.offers.OfferItem;

/**
 * The row is removed on every outcome, error or not; result may be null in the log. Its position is
 * looked up when the reply comes, as an earlier removal may have moved it.
 */
class RemoveFavouriteCallback implements FutureCallback<JsonObject> {
    final FavouritesAdapter adapter;
    final FavouriteViewHolder holder;
    final OfferItem deal;

    RemoveFavouriteCallback(FavouritesAdapter adapter, FavouriteViewHolder holder, OfferItem deal) {
        this.adapter = adapter;
        this.holder = holder;
        this.deal = deal;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        Log.d(adapter.logTag, "result string " + result);
        int position = adapter.items.indexOf(deal);
        if (position >= 0) {
            adapter.removeItem(holder, position);
        }
    }
}
