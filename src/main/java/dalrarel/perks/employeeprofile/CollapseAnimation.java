/*
 * Animation that shrinks a view's height from startHeight down to nothing and then hides it,
 * requesting a layout on each frame so the parent reflows.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class CollapseAnimation extends Animation {
    final View target;
    final int startHeight;

    CollapseAnimation(View target, int startHeight) {
        super();
        this.target = target;
        this.startHeight = startHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At the final frame the view is set GONE rather than given height 0, so it takes no space
        // at all.
        if (interpolatedTime == 1.0F) {
            target.setVisibility(View.GONE);
        } else {
            ViewGroup.LayoutParams param = target.getLayoutParams();
            // Example: startHeight 200 at time 0.25 gives 200 - 50 = 150.
            param.height = startHeight - (int) (startHeight * interpolatedTime);
            target.requestLayout();
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the view's bounds change, so the area around it is
        // redrawn.
        return true;
    }
}
