/*
 * Cancel button of the coupon dialog. It only dismisses the dialog, so nothing is copied and no
 * page opens.
 */
package dalrarel.perks.OnlineShopping;

import android.content.DialogInterface;

class CouponCancelListener implements DialogInterface.OnClickListener {
    final CouponClickListener parent;

    CouponCancelListener(CouponClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
