/*
 * Click handler that passes a coupon string, set when the listener is made, to
 * OfferDetails.copyCoupon; copying a different code needs a new listener.
 */
package dalrarel.perks.offers;

import android.view.View;

/**
 * Copies the coupon captured at construction, not details.couponJson.
 */
class CopyCouponCodeClickListener implements View.OnClickListener {
    final OfferDetails details;
    final String coupon;

    CopyCouponCodeClickListener(OfferDetails details, String coupon)
    {
        this.details=details;
        this.coupon=coupon;
    }

    @Override
    public void onClick(View v)
    {
        details.copyCoupon(coupon);
    }

}
