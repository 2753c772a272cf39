/*
 * Caches the views of a message row, which the adapter uses for view types 1 and 2, so each bind
 * only sets text, loads the picture and attaches listeners.
 */
package dalrarel.perks.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    final NewsAdapter adapter;
    public LinearLayout messageLayout;
    public ImageView adminImage;
    public TextView description;
    public TextView date;

    /**
     * Each id must exist in the inflated message layout, since findViewById returns null for one
     * that does not.
     */
    public MessageViewHolder(NewsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        messageLayout = (LinearLayout) itemView.findViewById(R.id.msg_LL);
        adminImage = (ImageView) itemView.findViewById(R.id.msg_adminImage);
        description = (TextView) itemView.findViewById(R.id.msg_newsDesc);
        date = (TextView) itemView.findViewById(R.id.msg_date);
    }
}
