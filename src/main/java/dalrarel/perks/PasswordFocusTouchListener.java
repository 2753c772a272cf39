/*
 * Touch handler that enables both focus flags on Login's password field and returns false, so the
 * touch still reaches the field normally.
 */
package dalrarel.perks;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the password field focusable on its first touch.
 */
class PasswordFocusTouchListener implements View.OnTouchListener {
    final Login login;

    PasswordFocusTouchListener(Login login) {
        this.login = login;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        login.password.setFocusableInTouchMode(true);
        login.password.setFocusable(true);
        return false;
    }
}
