/** Stand-in for android.support.v4.widget.bl, the short name of SwipeRefreshLayout.OnRefreshListener; f_() is onRefresh. */
package android.support.v4.widget;

public interface bl extends SwipeRefreshLayout.OnRefreshListener {
    void f_();

    @Override
    default void onRefresh() {
        f_();
    }
}
