/*
 * Touch handler that lets the old-password field take focus in touch mode. It returns false so the
 * touch is not consumed and the field handles it.
 */
package dalrarel.perks.employeeprofile;

import android.view.MotionEvent;
import android.view.View;

class OldPasswordFocusListener implements View.OnTouchListener {
    final EmployeeProfile activity;

    OldPasswordFocusListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.oldPassEdit.setFocusableInTouchMode(true);
        return false;
    }
}
