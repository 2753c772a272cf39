/*
 * Click handler that logs the tap, then gives the captured NewsItem and its flag to
 * NewsAdapter.openDetail; it behaves like the description listener and differs only in its log
 * text.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.view.View;

/**
 * Bound to the picture of a half-width cell; opens the detail screen for the item's flag.
 */
class MessageImageClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    MessageImageClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "image click  type 2,1");
        adapter.openDetail(item.flag, item);

    }
}
