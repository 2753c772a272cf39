/*
 * Click handler for the date text of a message row: it logs the click, then passes its bound item
 * and the item's flag to the adapter's openDetail.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.view.View;

class MessageDateClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    MessageDateClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "msg click 0");
        adapter.openDetail(item.flag, item);
    }
}
