package dalrarel.perks.album;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ek;
import android.support.v7.widget.ex;
import android.view.View;

// SpacingItemDecoration class implementation

public class SpacingItemDecoration extends ek {
    // Store the spacing to be applied
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void a(Rect outRect,
                                     View view,
                                     RecyclerView parent,
                                     ex state) {
        // With spacing 8, side-by-side items end up 16 apart and stacked items 8, since only a
        // bottom gap is added below each one.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Add top margin only for the first item to avoid double space between items
        if (parent.d(view) == 0) {
            outRect.top = spacing;
        }
    }
}
