/** Stand-in for android.support.v7.widget.cr, the short name of GridLayoutManager.SpanSizeLookup; a(int) is getSpanSize. */
package android.support.v7.widget;

public abstract class cr extends GridLayoutManager.SpanSizeLookup {
    public abstract int a(int position);

    @Override
    public int getSpanSize(int position) {
        return a(position);
    }
}
