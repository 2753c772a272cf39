/**
 * Stand-in for android.support.v7.widget.LinearLayoutManager: a vertical list of one item per
 * row in RecyclerView. j() is findFirstVisibleItemPosition.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public int j() {
        return view == null ? -1 : view.firstVisible();
    }
}
