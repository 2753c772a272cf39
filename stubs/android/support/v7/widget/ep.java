/** Stand-in for android.support.v7.widget.ep, the short name of RecyclerView.OnScrollListener; a(...) is onScrolled. */
package android.support.v7.widget;

public abstract class ep extends RecyclerView.OnScrollListener {
    public void a(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        a(recyclerView, dx, dy);
    }
}
