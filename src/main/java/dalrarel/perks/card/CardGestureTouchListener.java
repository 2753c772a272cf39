/*
 * Turns touches on the card into flips: every event goes to a GestureDetector whose
 * GestureFlingListener calls flipLeft or flipRight on a horizontal fling. Each flip starts the
 * card's animation, then toggles the shared side flag.
 */
package dalrarel.perks.card;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class CardGestureTouchListener implements View.OnTouchListener
{
    final Card card;
    private final GestureDetector gestureDetector;

    public CardGestureTouchListener(Card card, Context context)
    {
        this.card = card;
        this.gestureDetector = new GestureDetector(context, new GestureFlingListener(this));
    }

    /**
     * Both branches turn the face from 0 to -90 in the "left" direction; the toggle comes after
     * flipCard, which reads the old side value.
     */
    public void flipLeft()
    {
        if (card.isFrontSide)
        {
            card.flipCard(0f, -90f, "left");
            card.isFrontSide = !card.isFrontSide;
        } else
        {
            card.flipCard(0f, -90f, "left");
            card.isFrontSide = !card.isFrontSide;
        }
    }

    /**
     * Turns the face from 0 to +90 in the "right" direction, so FlipSwapRunnable brings the new
     * face in from -90.
     */
    public void flipRight()
    {
        if (card.isFrontSide)
        {
            card.flipCard(0f, 90f, "right");
            card.isFrontSide = !card.isFrontSide;
        } else
        {
            card.flipCard(0f, 90f, "right");
            card.isFrontSide = !card.isFrontSide;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // onDown always returns true, so the detector accepts each gesture start and the view
        // keeps getting the moves a fling needs.
        return gestureDetector.onTouchEvent(motionEvent);
    }


}
