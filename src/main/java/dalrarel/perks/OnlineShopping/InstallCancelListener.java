/*
 * Cancel button of the install prompt. It dismisses the dialog, leaving the deal unopened.
 */
package dalrarel.perks.OnlineShopping;

import android.content.DialogInterface;

class InstallCancelListener implements DialogInterface.OnClickListener {
    final CouponClickListener parent;

    InstallCancelListener(CouponClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
