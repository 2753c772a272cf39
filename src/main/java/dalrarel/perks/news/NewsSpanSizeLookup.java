/*
 * Makes every third position, starting at 0, span both grid columns and every other position one
 * column, so positions 1 and 2 share a row.
 */
package dalrarel.perks.news;

import android.support.v7.widget.GridLayoutManager;

class NewsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final NewsView view;

    NewsSpanSizeLookup(NewsView view) {
        this.view = view;
    }

    @Override
    public int getSpanSize(int position) {
        int type = position % 3;
        return type == 0 ? 2 : 1;
    }
}
