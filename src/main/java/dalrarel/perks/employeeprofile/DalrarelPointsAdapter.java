package dalrarel.perks.employeeprofile;

import android.graphics.Color;
import android.support.v7.widget.eb;
import android.support.v7.widget.fa;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dalrarel.perks.R;

/**
 * Shows earned and redeemed point rows and reports running totals to the listener.
 */
public class DalrarelPointsAdapter extends eb {
    private List points;
    private String logTag = "DalrarelPointsAdapter";
    public int totalEarned = 0;
    public int totalRedeemed = 0;
    DimensionListener totalsListener;
    public DalrarelPointsAdapter(List points, DimensionListener listener){
        this.points = points;
        totalsListener = listener;
    }

    @Override
    public int a() {

        Log.d(logTag,"total item"+points.size());
        return points.size();
    }

    @Override
    public fa a(ViewGroup parent, int i) {
        return inflateViewHolder(parent,i);
    }

    @Override
    public void a(fa viewHolder, int i) {
        bindPointsRow((PointsViewHolder) viewHolder, i);
    }

    public void bindPointsRow(PointsViewHolder viewHolder,int i){
        VoucherDetails vouch = (VoucherDetails)points.get(i);
        viewHolder.dateView.setText(vouch.imageUrl);
        viewHolder.recoByView.setText(vouch.voucherId);
        viewHolder.earnedView.setText(vouch.voucherName);
        viewHolder.redeemView.setText(vouch.points);
        // Totals grow on every bind, so a row bound again while scrolling is counted again. Rows
        // of 10/0 and 5/3, each bound once, give totals of 15 and 3. Both fields must be integer
        // strings, since "" throws NumberFormatException.
        totalEarned = totalEarned+Integer.parseInt(vouch.voucherName);
        totalRedeemed = totalRedeemed+Integer.parseInt(vouch.points);
        Log.d(logTag,"sumOfRedeemPoints "+totalRedeemed+" sumOfEarnedPoints "+totalEarned);
        // Even positions get the darker colour. A position is always below a(), so every odd
        // position gets the lighter one.
        if(i%2==0){
            viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#CFD8DC"));
        }else if(i!=a()){
            viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#e8eaf6"));
        }
        // Called on each bind with the totals so far.
        totalsListener.onDimensionsChanged(totalEarned,totalRedeemed);



    }

    public PointsViewHolder inflateViewHolder(ViewGroup parent,int i){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mahlepoints,parent,false);
        return new PointsViewHolder(this,view);
    }
}
