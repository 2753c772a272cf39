/*
 * Holds the views of one admin message row, finding the image, description, date, name and
 * dateless container once when the holder is made, so binding code can set them directly.
 */
package dalrarel.perks.communication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

public class AdminMessageViewHolder extends RecyclerView.ViewHolder {
    /**
     * Adapter passed in at construction and kept on the holder.
     */
    final ComplexRecyclerViewAdapter adapter;
    public ImageView adminImage;
    public TextView newsDesc, dateText, nameText;
    public LinearLayout datelessLayout;
    
    public AdminMessageViewHolder(final ComplexRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById returns null when an id is absent from the inflated view, so each field is
        // only valid for the layout this row type uses.
        adminImage = (ImageView) itemView.findViewById(R.id.mp_adminImage);
        newsDesc = (TextView) itemView.findViewById(R.id.msg_newsDesc);
        dateText = (TextView) itemView.findViewById(R.id.msg_date);
        nameText = (TextView) itemView.findViewById(R.id.name);
        datelessLayout = (LinearLayout) itemView.findViewById(R.id.dateless);
    }
}
