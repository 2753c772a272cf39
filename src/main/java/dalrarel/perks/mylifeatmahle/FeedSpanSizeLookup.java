/*
 * Shapes the two-column feed grid: every third item (positions 0, 3, 6, ...) spans both columns
 * and each other item takes one column.
 */
package dalrarel.perks.mylifeatmahle;

import android.support.v7.widget.GridLayoutManager;

class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GetMyLifeAtDalrarel activity;

    FeedSpanSizeLookup(GetMyLifeAtDalrarel activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return (position % 3 == 0) ? 2 : 1;
    }
}
