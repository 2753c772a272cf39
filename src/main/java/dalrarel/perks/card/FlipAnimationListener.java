/*
 * Waits for the first half of a flip to end, then posts a FlipSwapRunnable carrying the same side
 * flag, layouts and direction, so the faces swap and the second half runs.
 */
package dalrarel.perks.card;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

public final class FlipAnimationListener implements Animation.AnimationListener
{
    /**
     * The side value copied when the flip began: true means the front was showing and must be
     * hidden.
     */
    private boolean frontShowing;
    RelativeLayout frontLayout, backLayout;
    String direction;

    public FlipAnimationListener(boolean frontShowing, RelativeLayout frontLayout, RelativeLayout backLayout, String direction)
    {
        this.frontShowing = frontShowing;
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {

        // Post a runnable to swap cards to guarantee the swapping occurs
        // after the current animation ends
        frontLayout.post(new FlipSwapRunnable(frontShowing,
                frontLayout, backLayout, direction));
    }

    @Override public void onAnimationRepeat(Animation animation) { }

    @Override public void onAnimationStart(Animation animation) { }
}
