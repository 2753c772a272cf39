/*
 * Leaves every touch event unconsumed by returning false, so each event passes on to the view's
 * own handling.
 */
package dalrarel.perks.offers;

import android.view.MotionEvent;
import android.view.View;

    class NoOpTouchListener implements View.OnTouchListener {
        private final OfferDetails details;

        NoOpTouchListener(OfferDetails details) {
            this.details = details;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }
