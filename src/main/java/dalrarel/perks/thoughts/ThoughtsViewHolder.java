/*
 * Holds the image, WebView and date views of one thought row, looked up once when the row is
 * inflated so that each bind skips findViewById.
 */
package dalrarel.perks.thoughts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class ThoughtsViewHolder  extends RecyclerView.ViewHolder {

    final ThoughtsAdapter adapter;
    final ImageView image;
    final WebView webView;
    final TextView dateView;

    public ThoughtsViewHolder(ThoughtsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // These ids must exist in the thought layout, because ThoughtsAdapter uses all three views
        // on every bind.
        image = (ImageView)itemView.findViewById(R.id.thtImage);
        webView =(WebView) itemView.findViewById(R.id.tht_text);
        dateView = (TextView)itemView.findViewById(R.id.thoughtDate);
    }
}
