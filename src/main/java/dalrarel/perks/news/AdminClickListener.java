/*
 * On click, passes its bound feed item and that item's flag to the adapter's openDetail, which
 * starts the matching detail screen.
 */
package dalrarel.perks.news;

import android.view.View;

class AdminClickListener implements View.OnClickListener {

    final NewsAdapter adapter;
    final NewsItem item;

    AdminClickListener(NewsAdapter adapter, NewsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(item.flag, item);
    }
}
