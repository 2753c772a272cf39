package dalrarel.perks.favourites;

import android.view.View;

import dalrarel.perks.offers.OfferItem;

/**
 * Favourite icon handler. It passes on the row position fixed at bind time; the removal callback
 * finds the deal's current index itself.
 */
class RemoveClickListener implements View.OnClickListener {
    final FavouritesAdapter adapter;
    final FavouriteViewHolder holder;
    final OfferItem deal;
    final int position;

    RemoveClickListener(FavouritesAdapter adapter, FavouriteViewHolder holder, OfferItem deal, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.deal = deal;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.removeFavourite(holder, deal, position);
    }
}
