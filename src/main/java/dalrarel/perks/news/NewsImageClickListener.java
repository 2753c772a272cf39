/*
 * Click handler for the picture in a full-width news row: it logs the click, then hands its bound
 * item and flag to the adapter's openDetail.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.view.View;

class NewsImageClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    NewsImageClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "image click 0");
        adapter.openDetail(item.flag, item);
    }
}
