package dalrarel.perks.ceocorner;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

public class PostViewHolder extends RecyclerView.ViewHolder  {
    final TextView dateView;
    final TextView titleView;
    final ImageView imageView;
    final View postView;
    final CeoCornerAdapter adapter;

    public PostViewHolder(CeoCornerAdapter adapter, View itemView) {
        super(itemView);
        this.adapter=adapter;
        dateView = (TextView) itemView.findViewById(R.id.getMahledate);
        titleView = (TextView) itemView.findViewById(R.id.getDalrarelTitle);
        imageView = (ImageView) itemView.findViewById(R.id.getDalrarelImage);
        // postView is the child with id getDalrarelView, not the row passed to super. The row
        // click listener is attached to this child.
        postView = itemView.findViewById(R.id.getDalrarelView);
    }
}
