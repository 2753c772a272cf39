/*
 * Click handler for a voucher row's image that opens the redeem screen for the voucher captured
 * when the row was bound.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

class VoucherImageClickListener implements View.OnClickListener {
    final VoucherRedemptionAdapter adapter;
    final VoucherItem voucher;

    VoucherImageClickListener(VoucherRedemptionAdapter adapter, VoucherItem voucher) {
        this.adapter = adapter;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View view) {
        adapter.openRedeemScreen(voucher);
    }
}
