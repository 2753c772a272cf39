/**
 * Stand-in for android.support.v7.widget.RecyclerView (support library, not served here): a
 * vertical list or grid that creates and binds one view per adapter item through its adapter,
 * places the items in rows of its layout manager's span count, scrolls its content and reports
 * the scroll to its scroll listeners with the items then on screen.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Every adapter item gets its own child view, in adapter order, and none is ever recycled; the
 * support class keeps views only for items near the screen and reuses them.
 */
public class RecyclerView extends ViewGroup {

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final State state = new State();
    private OnItemTouchListener touchTarget;
    private final int touchSlop;
    private float lastY;
    private int contentHeight;
    private int pendingPosition = -1;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.view == this) {
            this.adapter.view = null;
        }
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
            refresh();
        }
    }

    public void setLayoutManager(LayoutManager layout) {
        // Uses layout at once, so null throws here; the support class accepts null and then lays
        // nothing out.
        this.layout = layout;
        layout.view = this;
        requestLayout();
    }

    public void setHasFixedSize(boolean fixed) {
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    /**
     * Listeners never get onRequestDisallowInterceptTouchEvent here; the support class forwards
     * each requestDisallowInterceptTouchEvent call to them.
     */
    public void addOnItemTouchListener(OnItemTouchListener listener) {
        touchListeners.add(listener);
    }

    /** Scrolls so that the item at position is at the top, at the next layout. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /** Scrolls to the item at position, telling the scroll listeners. */
    public void smoothScrollToPosition(int position) {
        ensureLayout();
        if (position >= 0 && position < getChildCount()) {
            // Jumps at once, without the animated scroll of the support class, and positions
            // outside the items do nothing.
            scrollBy(0, getChildAt(position).getTop() - getScrollY());
        }
    }

    /** The item view under the point (x, y), in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // Children here sit at content coordinates while the view moves its scrollY, so the
            // scroll is subtracted; the support class moves the children themselves, so their
            // positions are already on screen.
            float left = child.getLeft() + child.getTranslationX() - getScrollX();
            float top = child.getTop() + child.getTranslationY() - getScrollY();
            if (x >= left && x <= left + child.getWidth() && y >= top && y <= top + child.getHeight()) {
                return child;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    public int getChildLayoutPosition(View child) {
        return getChildAdapterPosition(child);
    }

    /** Creates, rebinds or drops item views so that they match the adapter's items. */
    void refresh() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                if (i < holders.size()) {
                    removeViewAt(i);
                    holders.set(i, holder);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, i);
            }
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            removeViewAt(count);
            holders.remove(count);
        }
        requestLayout();
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Adapter position of the first item on screen, or -1. */
    int firstVisible() {
        ensureLayout();
        for (int i = 0; i < getChildCount(); i++) {
            if (onScreen(getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Number of items on screen. */
    int visibleCount() {
        ensureLayout();
        int visible = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (onScreen(getChildAt(i))) {
                visible++;
            }
        }
        return visible;
    }

    private boolean onScreen(View child) {
        return child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight();
    }

    /** Lays the items out now when they changed since the last layout. */
    private void ensureLayout() {
        if (isLayoutRequested() && getWidth() > 0) {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    }

    private int clamp(int y) {
        return Math.max(0, Math.min(y, contentHeight - getHeight()));
    }

    @Override
    public void scrollBy(int x, int y) {
        ensureLayout();
        int before = getScrollY();
        scrollTo(0, clamp(before + y));
        int moved = getScrollY() - before;
        if (moved != 0) {
            for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                listener.onScrolled(this, 0, moved);
            }
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthSpec);
        contentHeight = arrange(width, true);
        setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentHeight = arrange(r - l, false);
        if (pendingPosition >= 0 && pendingPosition < getChildCount()) {
            scrollTo(0, getChildAt(pendingPosition).getTop());
            pendingPosition = -1;
        }
        scrollTo(0, clamp(getScrollY()));
    }

    /**
     * Measures (or places) the items in rows of the layout manager's span count, each item as wide
     * as its span, with the decorations' offsets and its margins around it. Returns the content
     * height.
     */
    private int arrange(int width, boolean measure) {
        // Without a layout manager the items still stack one per row, where the support class
        // skips layout.
        int spans = layout == null ? 1 : layout.spanCount();
        int cell = (width - getPaddingLeft() - getPaddingRight()) / spans;
        int y = getPaddingTop();
        int used = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int span = layout == null ? 1 : Math.max(1, Math.min(spans, layout.spanSize(i)));
            if (used + span > spans) {
                y += rowHeight;
                used = 0;
                rowHeight = 0;
            }
            Rect offsets = offsets(child);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (measure) {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell * span, MeasureSpec.EXACTLY),
                                offsets.left + offsets.right + params.leftMargin + params.rightMargin, params.width),
                        getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, params.height));
            } else {
                int left = getPaddingLeft() + used * cell + offsets.left + params.leftMargin;
                int top = y + offsets.top + params.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + offsets.top + offsets.bottom
                    + params.topMargin + params.bottomMargin);
            used += span;
        }
        return y + rowHeight + getPaddingBottom();
    }

    private Rect offsets(View child) {
        Rect sum = new Rect();
        for (ItemDecoration decoration : decorations) {
            Rect outRect = new Rect();
            decoration.getItemOffsets(outRect, child, this, state);
            sum.left += outRect.left;
            sum.top += outRect.top;
            sum.right += outRect.right;
            sum.bottom += outRect.bottom;
        }
        return sum;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchTarget = null;
            lastY = event.getY();
        }
        return itemTouch(event)
                || event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - lastY) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (touchTarget != null && action != MotionEvent.ACTION_DOWN) {
            touchTarget.onTouchEvent(this, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                touchTarget = null;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            touchTarget = null;
            lastY = event.getY();
        } else if (!itemTouch(event) && action == MotionEvent.ACTION_MOVE) {
            scrollBy(0, (int) (lastY - event.getY()));
            lastY = event.getY();
        }
        return true;
    }

    /** Offers the event to the item touch listeners; the first that takes it gets the rest of the gesture. */
    private boolean itemTouch(MotionEvent event) {
        for (OnItemTouchListener listener : touchListeners) {
            if (listener.onInterceptTouchEvent(this, event) && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                touchTarget = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params) : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    /** Gives the items, their views and their view types. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView view;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.refresh();
            }
        }

        public final void notifyItemRemoved(int position) {
            // Rebinds every item, as notifyDataSetChanged does, with no removal animation.
            notifyDataSetChanged();
        }

        public final void notifyItemRangeChanged(int position, int count) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /**
     * Places the items; getChildCount() is the number of items on screen, getItemCount() the
     * adapter's item count.
     */
    public abstract static class LayoutManager {
        RecyclerView view;

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }

        public int getChildCount() {
            return view == null ? 0 : view.visibleCount();
        }

        public int getItemCount() {
            return view == null ? 0 : view.itemCount();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemAnimator {
    }

    /** The space RecyclerView leaves around each item, as getItemOffsets sets it. */
    public abstract static class ItemDecoration {
        public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state);
    }

    /**
     * Sees each touch before the items: onInterceptTouchEvent returning true takes the rest of
     * the gesture, which then goes to onTouchEvent.
     */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Handed to item decorations. */
    public static class State {
    }
}
