/*
 * Click handler for a favourite's name that starts OfferDetails with the captured deal's ids,
 * place, address, merchant, image, coordinates and name as string extras.
 */
package dalrarel.perks.favourites;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.offers.OfferDetails;
import dalrarel.perks.offers.OfferItem;

/**
 * Opens OfferDetails from the name, with the same extras as the sibling listeners.
 */
class ShowDealFromNameListener implements View.OnClickListener {
    final FavouritesAdapter adapter;
    final OfferItem deal;

    ShowDealFromNameListener(FavouritesAdapter adapter, OfferItem deal) {
        this.adapter = adapter;
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity is used both to build the intent and to start it.
        Intent intent = new Intent(adapter.activity, OfferDetails.class);
        intent.putExtra("dealId", deal.dealId);
        intent.putExtra("category", deal.category);
        intent.putExtra("branchId", deal.branchId);
        intent.putExtra("branchLocation", deal.branchLocation);
        intent.putExtra("fullAddress", deal.fullAddress);
        intent.putExtra("merchantName", deal.merchantName);
        intent.putExtra("dealImage", deal.dealImage);
        intent.putExtra("latitude", deal.latitude);
        intent.putExtra("longitude", deal.longitude);
        // latitude and longitude go as strings, as OfferItem stores them, and the name goes under
        // perOffer.
        intent.putExtra("perOffer", deal.name);

        adapter.activity.startActivity(intent);
    }
}
