package dalrarel.perks.communication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Makes the comment box focusable on its first touch.
 */
class FocusTouchListener implements View.OnTouchListener {
    final MessagePage parent;
    final EditText v;

    FocusTouchListener(MessagePage parent, EditText v) {
        this.parent = parent;
        this.v = v;

    }

    @Override
    public boolean onTouch(View vL, MotionEvent event) {
        this.v.setFocusableInTouchMode(true);
        this.v.setFocusable(true);
        // Returning false lets the EditText still handle the touch and place the cursor.
        return false;
    }
}
