/*
 * On any touch, makes the details screen's comment input focusable, including in touch mode.
 * Returning false leaves the event unconsumed, so the touched view still handles it as usual.
 */
package dalrarel.perks.employeerecognition;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {
    final RecognisedEmployeesDetails details;

    FocusOnTouchListener(RecognisedEmployeesDetails details) {
        this.details = details;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        this.details.commentInput.setFocusableInTouchMode(true);
        this.details.commentInput.setFocusable(true);
        return false;
    }
}
