/*
 * Holds the looked-up views of one inflated category row so that CategoriesAdapter can bind it
 * without searching again. The name and id views use the same ids that CategoryClickListener reads
 * from a tapped row. Any view missing from the layout is left null.
 */
package dalrarel.perks.myrewards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
    ImageView icon;
    ImageView thumbnail;
    TextView titleView;
    TextView idView;
    View divider;
    final CategoriesAdapter adapter;

    public CategoryViewHolder(CategoriesAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = (TextView) itemView.findViewById(R.id.categoryName);
        thumbnail = (ImageView) itemView.findViewById(R.id.image);
        icon = (ImageView) itemView.findViewById(R.id.categoryImage);
        divider = itemView.findViewById(R.id.view);
        idView = (TextView) itemView.findViewById(R.id.catId);
    }
}
