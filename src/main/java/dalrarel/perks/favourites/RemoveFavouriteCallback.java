package dalrarel.perks.favourites;

import android.util.Log;

/**
 * The row is removed on every outcome, error or not; result may be null in the log.
 */
class RemoveFavouriteCallback implements com.b.a.b.g<com.google.a.e> {
    final FavouritesAdapter adapter;
    final FavouriteViewHolder holder;
    final int position;

    RemoveFavouriteCallback(FavouritesAdapter adapter, FavouriteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void a(Exception e, com.google.a.e result) {

        Log.d(adapter.logTag, "result string " + result);
        adapter.removeItem(holder, position);
    }
}
