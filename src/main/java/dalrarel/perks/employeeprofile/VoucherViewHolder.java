/*
 * Row holder that looks up the icon, title and points views of item_layout once, so binding does
 * not search the view tree again.
 */
package dalrarel.perks.employeeprofile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

public class VoucherViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;


    public TextView titleView;
    final TextView pointsView;

    public VoucherViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.item_title);
        iconView = (ImageView) itemView.findViewById(R.id.item_icon);
        pointsView = (TextView) itemView.findViewById(R.id.item_points);
    }


}
