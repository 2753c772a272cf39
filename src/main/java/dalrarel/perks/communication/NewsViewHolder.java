/*
 * Holds the title, image and date views of one news row, found once when the holder is created so
 * the adapter can bind each row directly.
 */
package dalrarel.perks.communication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    final ComplexRecyclerViewAdapter adapter;
    public TextView newsTitle;
    public ImageView newsImage;
    public TextView newsDate;
    
    public NewsViewHolder(final ComplexRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        newsTitle = (TextView) itemView.findViewById(R.id.newsTitle);
        newsImage = (ImageView) itemView.findViewById(R.id.newsImage);
        newsDate = (TextView) itemView.findViewById(R.id.news_date);
    }
}
