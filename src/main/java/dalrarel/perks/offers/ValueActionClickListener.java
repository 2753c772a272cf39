package dalrarel.perks.offers;

import android.view.View;

/**
 * Copies the url captured at construction, not details.couponJson.
 */
class ValueActionClickListener implements View.OnClickListener {
    final OfferDetails details;
    final String url;

    ValueActionClickListener(OfferDetails details, String url)
    {
        this.details=details;
        this.url=url;
    }

    @Override
    public void onClick(View v)
    {
        details.copyCoupon(url);
    }

}
