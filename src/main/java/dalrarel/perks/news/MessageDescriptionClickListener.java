/*
 * Click handler that logs the tap under the adapter's log tag, then passes the captured NewsItem
 * and its flag to NewsAdapter.openDetail, so the text and the picture of a cell open the same
 * screen.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.view.View;

/**
 * Bound to the text of a half-width cell; opens the detail screen for the item's flag.
 */
class MessageDescriptionClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    MessageDescriptionClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "msg click  type 2,1");
        adapter.openDetail(item.flag, item);

    }
}
