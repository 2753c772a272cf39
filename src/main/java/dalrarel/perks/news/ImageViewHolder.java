/*
 * Holds the views of one full-width image row (view type 3). They are looked up once here, so each
 * bind in the adapter only fills them and attaches click listeners.
 */
package dalrarel.perks.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {

    final NewsAdapter adapter;
    public ImageView image;
    public TextView description;
    public TextView date;
    public TextView name;
    public LinearLayout dateless;

    /**
     * findViewById returns null for an id absent from the inflated layout, so every id here must
     * exist in the layout the adapter inflates for type 3.
     */
    public ImageViewHolder(NewsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.mp_adminImage);
        description = (TextView) itemView.findViewById(R.id.msg_newsDesc);
        date = (TextView) itemView.findViewById(R.id.msg_date);
        name = (TextView) itemView.findViewById(R.id.name);
        dateless = (LinearLayout) itemView.findViewById(R.id.dateless);
    }
}
