/*
 * Click handler that logs a type 3 image tap and passes the captured NewsItem with its flag to
 * NewsAdapter.openDetail, the same call the row's date listener makes.
 */
package dalrarel.perks.news;

import android.util.Log;
import android.view.View;

/**
 * Bound to the author picture of a type 3 row; opens the detail screen for the item's flag.
 */
class AdminImageClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    AdminImageClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "image click  type 3");
        adapter.openDetail(item.flag, item);
    }
}
