/*
 * Holds the four child views of one feed row, so bindPost can set date, title and image and attach
 * click listeners without looking the views up again on each bind.
 */
package dalrarel.perks.mylifeatmahle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

public class PostViewHolder extends RecyclerView.ViewHolder {
    final MyLifeAdapter adapter;
    final TextView dateView;
    final TextView titleView;

    final ImageView imageView;
    final View postView;

    public PostViewHolder(MyLifeAdapter adapter, View row) {
        super(row);
        this.adapter=adapter;
        dateView = (TextView) row.findViewById(R.id.getMahledate);
        titleView = (TextView) row.findViewById(R.id.getDalrarelTitle);
        imageView = (ImageView) row.findViewById(R.id.getDalrarelImage);
        // In bindPost, postView gets the same openArticle listener as the title, date and image
        // views.
        postView = row.findViewById(R.id.getDalrarelView);
    }

}
