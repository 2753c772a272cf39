/**
 * Stand-in for android.support.v7.widget.eo (RecyclerView.OnItemTouchListener): a(RecyclerView,
 * MotionEvent) is onInterceptTouchEvent, b(...) onTouchEvent, a(boolean)
 * onRequestDisallowInterceptTouchEvent.
 */
package android.support.v7.widget;

import android.view.MotionEvent;

public interface eo {
    boolean a(RecyclerView recyclerView, MotionEvent event);

    void b(RecyclerView recyclerView, MotionEvent event);

    void a(boolean disallowIntercept);
}
