/*
 * Touch handler that makes the new-password field focusable in touch mode, returning false so the
 * field still receives the touch.
 */
package dalrarel.perks.employeeprofile;

import android.view.MotionEvent;
import android.view.View;

class PasswordFocusListener implements View.OnTouchListener {
    final EmployeeProfile activity;

    PasswordFocusListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.newPassEdit.setFocusableInTouchMode(true);
        return false;
    }
}
