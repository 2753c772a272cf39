package dalrarel.perks.offers;

import android.view.View;

/**
 * couponJson is read at click time, so later changes to it are used.
 */
class DefaultActionClickListener implements View.OnClickListener
{
    final OfferDetails details;

    DefaultActionClickListener(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public void onClick(View v)
    {
            details.copyCoupon(details.couponJson);
    }
}
