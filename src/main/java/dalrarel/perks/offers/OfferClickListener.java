/*
 * Row click handler made in OfferAdapter.bindOffer. It keeps the item shown at bind time and asks
 * the adapter to open that item's details.
 */
package dalrarel.perks.offers;

import android.view.View;

class OfferClickListener implements View.OnClickListener {
    final OfferAdapter adapter;
    final OfferItem offer;

    OfferClickListener(OfferAdapter adapter, OfferItem offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View view) {
        adapter.openOfferDetails(offer);
    }
}
