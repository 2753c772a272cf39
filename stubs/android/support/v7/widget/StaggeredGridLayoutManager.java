/**
 * Stand-in for android.support.v7.widget.StaggeredGridLayoutManager: items in rows of spanCount
 * columns in RecyclerView, each row as tall as its tallest item.
 */
package android.support.v7.widget;

/**
 * Rows stay aligned; the support class packs each column on its own.
 */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;
    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
    }

    @Override
    int spanCount() {
        return spanCount;
    }
}
