/*
 * Click handler that logs the tap and opens the captured NewsItem through NewsAdapter.openDetail,
 * letting the item's flag choose the screen; the item is set at construction.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.view.View;

/**
 * Bound to the title of a full-width row; opens the detail screen for the item's flag.
 */
class NewsTitleClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    NewsTitleClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "msg click 0");
        adapter.openDetail(item.flag, item);
    }
}
