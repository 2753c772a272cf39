/*
 * Makes the comment box focusable as soon as the bound view is touched.
 */
package dalrarel.perks.communication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class FocusTouchListener implements View.OnTouchListener {
    final MessagePage parent;
    final EditText commentBox;

    FocusTouchListener(MessagePage parent, EditText commentBox) {
        this.parent = parent;
        this.commentBox = commentBox;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        commentBox.setFocusableInTouchMode(true);
        commentBox.setFocusable(true);
        // Returning false leaves the touch unconsumed, so the view still handles it normally once
        // focus is enabled.
        return false;
    }
}
