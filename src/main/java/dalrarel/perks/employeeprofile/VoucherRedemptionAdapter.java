/*
 * RecyclerView adapter that shows vouchers as rows of title, points and image, and starts
 * DebitRedeemPoints when any of the three is tapped. onCreateViewHolder always builds a
 * VoucherViewHolder from item_layout, which is what lets onBindViewHolder cast the holder. The raw
 * list must hold only VoucherItem objects.
 */
package dalrarel.perks.employeeprofile;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class VoucherRedemptionAdapter extends RecyclerView.Adapter {
    List vouchers = Collections.emptyList();
    Context context;
    String availablePoints;
    private String logTag = "VoucherRedemptionAdapter";
    private final String totalRedeem;


    public VoucherRedemptionAdapter(List vouchers, Context context, String availablePoints,
                                    String redeem) {
        this.vouchers = vouchers;
        this.context = context;
        this.availablePoints = availablePoints;
        totalRedeem = redeem;

    }

    /**
     * Passes the voucher plus the available and total redeem figures as extras; RedeemRequest
     * later reads voucherId, voucherName and availablePoints from them.
     */
    void openRedeemScreen(VoucherItem voucher) {
        Intent intent = new Intent(context, DebitRedeemPoints.class);
        intent.putExtra("image", voucher.imageUrl);
        intent.putExtra("points", voucher.points);
        intent.putExtra("voucherName", voucher.voucherName);
        intent.putExtra("voucherId", voucher.voucherId);
        intent.putExtra("availablePoints", availablePoints);
        intent.putExtra("totalredeem", totalRedeem);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return this.vouchers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createVoucherViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindVoucher((VoucherViewHolder) holder, position);
    }

    public void bindVoucher(VoucherViewHolder holder, final int pos) {
        // The cast throws ClassCastException if the list holds any other type.
        final VoucherItem voucher = (VoucherItem) this.vouchers.get(pos);
        holder.titleView.setText(voucher.voucherName);
        holder.pointsView.setText(voucher.points);
        // Picasso shows the avatar drawable until the image has loaded.
        Picasso.with(context).load(voucher.imageUrl).placeholder(R.drawable.avatar).into(holder.iconView);
        Log.d(logTag, "imageUrl" + voucher.imageUrl);

        // New listeners are set on every bind, so a recycled holder always points at its current
        // voucher.
        holder.pointsView.setOnClickListener(new VoucherPointsClickListener(this, voucher));

        holder.iconView.setOnClickListener(new VoucherImageClickListener(this, voucher));

        holder.titleView.setOnClickListener(new VoucherTitleClickListener(this, voucher));
    }

    public VoucherViewHolder createVoucherViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because there is only one row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, null);
        return new VoucherViewHolder(view);
    }
}
