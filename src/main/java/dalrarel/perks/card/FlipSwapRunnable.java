/*
 * Runs the second half of a flip. It hides the face that was showing, shows the other one, and
 * turns the newly visible face from edge-on back to flat over 500 ms. Which face is hidden depends
 * on showFront; the start angle depends on the direction.
 */
package dalrarel.perks.card;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public final class FlipSwapRunnable implements Runnable
{
    /**
     * True when the front was showing at the start of the flip, so the back is the face revealed.
     */
    private boolean showFront;
    RelativeLayout frontLayout, backLayout;
    String direction;

    public FlipSwapRunnable(boolean showFront, RelativeLayout frontLayout, RelativeLayout backLayout, String direction)
    {
        this.showFront = showFront;
        this.frontLayout = frontLayout;
        this.backLayout = backLayout;
        this.direction = direction;
    }

    @Override
    public void run()
    {
        final float centerX = frontLayout.getWidth() / 2.0f;
        final float centerY = frontLayout.getHeight() / 2.0f;
        FlipAnimation rotation;
        // A "left" flip turned the old face to -90, so the new face starts at 90; any other
        // direction string is handled as "right" and starts at -90.
        if (direction.contentEquals("left"))
        {
            if (showFront)
            {
                frontLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                backLayout.requestFocus();
                rotation = new FlipAnimation(90, 0, centerX, centerY);
            } else
            {
                backLayout.setVisibility(View.GONE);
                frontLayout.setVisibility(View.VISIBLE);
                frontLayout.requestFocus();
                rotation = new FlipAnimation(90, 0, centerX, centerY);
            }
        } else
        {
            if (showFront)
            {
                frontLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
                backLayout.requestFocus();
                rotation = new FlipAnimation(-90, 0, centerX, centerY);
            } else
            {
                backLayout.setVisibility(View.GONE);
                frontLayout.setVisibility(View.VISIBLE);
                frontLayout.requestFocus();
                rotation = new FlipAnimation(-90, 0, centerX, centerY);
            }
        }

        // Ten times the 50 ms first half, with deceleration, so the new face settles slowly.
        rotation.setDuration(500);
        rotation.setFillAfter(true);
        rotation.setInterpolator(new DecelerateInterpolator());

        // Animates the face that was just made visible: the back when the front was showing
        // before.
        if (showFront)
        {
            backLayout.startAnimation(rotation);
        } else
        {
            frontLayout.startAnimation(rotation);
        }
    }
}
