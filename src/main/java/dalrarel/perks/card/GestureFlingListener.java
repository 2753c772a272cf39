/*
 * Detects horizontal flings on the card and turns them into flips: a rightward fling calls
 * flipRight and a leftward one calls flipLeft.
 */
package dalrarel.perks.card;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureFlingListener extends GestureDetector.SimpleOnGestureListener
{
    final CardGestureTouchListener touchListener;
    GestureFlingListener(CardGestureTouchListener touchListener)
    {
        super();
        this.touchListener = touchListener;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent)
    {
        // Accepting the down event is what lets the detector go on to report the fling.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2,
                           float velocityX, float velocityY)
    {
        final float minDistance = 50;

        float diffX = motionEvent2.getX() - motionEvent1.getX();
        float diffY = motionEvent2.getY() - motionEvent1.getY();

        boolean result = false;
        // Needs mostly horizontal travel over 50 px at more than 100 px/s; e.g. dx 120, dy 30, vx
        // 400 flips right, while dx -40 is too short and returns false.
        if (Math.abs(diffX) > Math.abs(diffY) &&
                Math.abs(diffX) > minDistance &&
                Math.abs(velocityX) > 100)
        {
            if (diffX > 0)
            {
                touchListener.flipRight();
            } else
            {
                touchListener.flipLeft();
            }
            result = true;
        }
        return result;
    }
}
