/*
 * Touch handler that makes the confirm-password field focusable in touch mode. It returns false so
 * the touch is not consumed and still reaches the field.
 */
package dalrarel.perks.employeeprofile;

import android.view.MotionEvent;
import android.view.View;

class ConfirmPasswordFocusListener implements View.OnTouchListener {
    final EmployeeProfile activity;

    ConfirmPasswordFocusListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.confirmPassEdit.setFocusableInTouchMode(true);
        return false;
    }
}
