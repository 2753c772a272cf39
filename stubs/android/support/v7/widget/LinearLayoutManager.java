/**
 * Stand-in for android.support.v7.widget.LinearLayoutManager: a vertical list of one item per
 * row in RecyclerView; findFirstVisibleItemPosition is the adapter position of the first item on
 * screen, or -1.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public int findFirstVisibleItemPosition() {
        return view == null ? -1 : view.firstVisible();
    }
}
