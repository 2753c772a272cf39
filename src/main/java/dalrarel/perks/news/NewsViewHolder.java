/*
 * Caches the title, picture and date views of a full-width news row (view type 0), so the
 * adapter's bind step can set them and attach listeners without searching again.
 */
package dalrarel.perks.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {

    final NewsAdapter adapter;
    public TextView title;
    public ImageView image;
    public TextView date;

    public NewsViewHolder(NewsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        title = (TextView) itemView.findViewById(R.id.newsTitle);
        image = (ImageView) itemView.findViewById(R.id.newsImage);
        date = (TextView) itemView.findViewById(R.id.news_date);
    }
}
