/*
 * Animation that grows a view from zero up to targetHeight, requesting a layout on each frame so
 * the parent reflows.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

final class ExpandAnimation extends Animation {
    final View target;
    final int targetHeight;

    ExpandAnimation(View target, int targetHeight) {
        super();
        this.target = target;
        this.targetHeight = targetHeight;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        ViewGroup.LayoutParams param = target.getLayoutParams();
        // Switching to WRAP_CONTENT at the end lets the view keep sizing to its content
        // afterwards.
        if (interpolatedTime == 1.0F) {
            // wrap content once fully expanded
            param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // Example: targetHeight 300 at time 0.5 gives 150 pixels.
            param.height = (int) (targetHeight * interpolatedTime);
        }
        target.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
