/*
 * Click handler for a voucher row's points text; it passes its bound voucher to the adapter's
 * openRedeemScreen.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

class VoucherPointsClickListener implements View.OnClickListener {
    final VoucherRedemptionAdapter adapter;
    final VoucherItem voucher;

    VoucherPointsClickListener(VoucherRedemptionAdapter adapter, VoucherItem voucher) {
        this.adapter = adapter;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View view) {
        adapter.openRedeemScreen(voucher);
    }
}
