/*
 * Click handler that copies the details screen's couponJson through OfferDetails.copyCoupon,
 * reading the field on each click.
 */
package dalrarel.perks.offers;

import android.view.View;

/**
 * couponJson is read at click time, so later changes to it are used.
 */
class CopyDynamicCouponClickListener implements View.OnClickListener
{
    final OfferDetails details;

    CopyDynamicCouponClickListener(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public void onClick(View v)
    {
            details.copyCoupon(details.couponJson);
    }
}
