/*
 * Gives positions divisible by three, such as 0, 3 and 6, both grid columns; every other position
 * takes one.
 */
package dalrarel.perks.ceocorner;

import android.support.v7.widget.GridLayoutManager;

class CeoSpanLookup extends GridLayoutManager.SpanSizeLookup{    private final CeoCorner corner;

    CeoSpanLookup(CeoCorner ceoCorner) {
        this.corner = ceoCorner;
    }

    @Override
    public int getSpanSize(int position) {
        return (position % 3 == 0 ? 2 : 1);
    }}
