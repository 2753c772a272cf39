/*
 * Holds the views of one message row, finding its container, admin image, description and date
 * once at construction, so binding reaches them without repeated lookups.
 */
package dalrarel.perks.communication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    final ComplexRecyclerViewAdapter adapter;
    public LinearLayout messageLayout;
    public ImageView adminImage;
    public TextView newsDesc, dateText;
    
    public MessageViewHolder(final ComplexRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        
        // Each id must exist in the layout inflated for this row type; a missing id leaves the
        // field null.
        messageLayout = (LinearLayout) itemView.findViewById(R.id.msg_LL);
        adminImage = (ImageView) itemView.findViewById(R.id.msg_adminImage);
        newsDesc = (TextView) itemView.findViewById(R.id.msg_newsDesc);
        dateText = (TextView) itemView.findViewById(R.id.msg_date);
    }
}
