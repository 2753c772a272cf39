/*
 * Click handler for a voucher row's title that asks the adapter to open the redeem screen for the
 * voucher bound to that row.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

class VoucherTitleClickListener implements View.OnClickListener {
    final VoucherRedemptionAdapter adapter;
    final VoucherItem voucher;

    VoucherTitleClickListener(VoucherRedemptionAdapter adapter, VoucherItem voucher) {
        this.adapter = adapter;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View view) {
        adapter.openRedeemScreen(voucher);
    }
}
