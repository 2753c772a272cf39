/*
 * Touch handler that enables both focus flags on Login's membership field and returns false, so
 * the touch still reaches the field normally.
 */
package dalrarel.perks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the membership field focusable on its first touch.
 */
class EmailFocusTouchListener implements View.OnTouchListener {
    final Login login;

    EmailFocusTouchListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        login.membership.setFocusableInTouchMode(true);
        login.membership.setFocusable(true);
        return false;
    }
}
