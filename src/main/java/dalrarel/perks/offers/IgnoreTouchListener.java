/*
 * Returns false for every touch event, so the event is not consumed and the view's normal handling
 * still runs.
 */
package dalrarel.perks.offers;

import android.view.MotionEvent;
import android.view.View;

class IgnoreTouchListener implements View.OnTouchListener
{
    final OfferDetails details;

    IgnoreTouchListener(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return false;
    }
}
