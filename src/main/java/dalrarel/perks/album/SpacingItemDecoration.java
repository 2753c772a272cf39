package dalrarel.perks.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

// SpacingItemDecoration class implementation

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    // Store the spacing to be applied
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect,
                                     View view,
                                     RecyclerView parent,
                                     RecyclerView.State state) {
        // With spacing 8, side-by-side items end up 16 apart and stacked items 8, since only a
        // bottom gap is added below each one.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
