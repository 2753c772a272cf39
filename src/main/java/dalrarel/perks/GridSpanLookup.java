/*
 * Span lookup for HomePage's feed grid; homePage is held, but getSpanSize depends only on the
 * position.
 */
package dalrarel.perks;

import android.support.v7.widget.GridLayoutManager;

/**
 * Feed cards at positions 0, 3, 6 and so on span both columns, as the adapter's view type 0 and 3
 * cards are full width.
 */
class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final HomePage homePage;

    GridSpanLookup(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, position 0 gives 2, positions 1 and 2 give 1, and position 3 gives 2.
        return position % 3 == 0 ? 2 : 1;
    }
}
