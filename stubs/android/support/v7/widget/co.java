/** Stand-in for android.support.v7.widget.co, the short name of GridLayoutManager; a(cr) is setSpanSizeLookup. */
package android.support.v7.widget;

import android.content.Context;

public class co extends GridLayoutManager {
    public co(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void a(cr lookup) {
        setSpanSizeLookup(lookup);
    }
}
