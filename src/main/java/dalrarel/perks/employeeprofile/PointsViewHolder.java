/*
 * Holds the five views of one points row, looked up once when the row is inflated so binding can
 * set them directly.
 */
package dalrarel.perks.employeeprofile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

public class PointsViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView,recoByView,earnedView;
    final TextView redeemView;
    final LinearLayout rowLayout;
    final DalrarelPointsAdapter adapter;
    /**
     * All ids must exist in the inflated row layout, or the fields stay null and binding throws.
     */
    public PointsViewHolder(DalrarelPointsAdapter adapter,View view){
        super(view);
        this.adapter = adapter;
        dateView = (TextView)view.findViewById(R.id.pointsDate);
        rowLayout = (LinearLayout) view.findViewById(R.id.dalrarelPointsLL);
        recoByView = (TextView)view.findViewById(R.id.recoBy);
        earnedView = (TextView)view.findViewById(R.id.earnedPoints);
        redeemView = (TextView)view.findViewById(R.id.pointsRedeem);
    }
}
