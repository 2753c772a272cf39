/**
 * Stand-in for android.support.v7.widget.ek (RecyclerView.ItemDecoration): a(...) is
 * getItemOffsets, the space RecyclerView leaves around each item.
 */
package android.support.v7.widget;

import android.graphics.Rect;
import android.view.View;

public abstract class ek {
    public abstract void a(Rect outRect, View view, RecyclerView parent, ex state);
}
