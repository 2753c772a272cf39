/*
 * Binds the account summary's point rows into a RecyclerView. Each list element is a
 * VoucherDetails whose fields carry the date, recognizer, earned and redeemed points. Each row is
 * a PointsViewHolder inflated from the points row layout, and rows are shaded in alternating
 * colours.
 */
package dalrarel.perks.employeeprofile;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dalrarel.perks.R;

/**
 * Shows earned and redeemed point rows.
 */
public class DalrarelPointsAdapter extends RecyclerView.Adapter {
    /**
     * Untyped list that bindPointsRow casts to VoucherDetails, so every element must be one or
     * binding throws ClassCastException.
     */
    private List points;
    private String logTag = "DalrarelPointsAdapter";
    public int totalEarned = 0;
    public int totalRedeemed = 0;
    PointsTotalsListener totalsListener;
    public DalrarelPointsAdapter(List points, PointsTotalsListener listener){
        this.points = points;
        totalsListener = listener;
    }

    @Override
    public int getItemCount() {

        // Logs on every call, and RecyclerView queries the count often.
        Log.d(logTag,"total item"+points.size());
        return points.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PointsViewHolder.
        bindPointsRow((PointsViewHolder) viewHolder, position);
    }

    /**
     * Copies the four text fields of the row at position into the holder and picks its background.
     * Because holders are recycled, both branches must set a colour, or an old row's shade would
     * carry over.
     */
    public void bindPointsRow(PointsViewHolder viewHolder,int position){
        VoucherDetails vouch = (VoucherDetails)points.get(position);
        viewHolder.dateView.setText(vouch.imageUrl);
        viewHolder.recoByView.setText(vouch.voucherId);
        viewHolder.earnedView.setText(vouch.voucherName);
        viewHolder.redeemView.setText(vouch.points);
        // Even positions get the darker colour. A position is always below getItemCount(), so every
        // odd position gets the lighter one.
        if(position%2==0){
            viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#CFD8DC"));
        }else if(position!=getItemCount()){
            viewHolder.rowLayout.setBackgroundColor(Color.parseColor("#e8eaf6"));
        }



    }

    /**
     * Inflates with attachToRoot false so RecyclerView can attach the row itself, and gives the
     * holder a reference back to this adapter.
     */
    public PointsViewHolder inflateViewHolder(ViewGroup parent,int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mahlepoints,parent,false);
        return new PointsViewHolder(this,view);
    }
}
