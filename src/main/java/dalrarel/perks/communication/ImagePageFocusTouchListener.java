/*
 * Touch listener holding ImagePage and its comment field; the page reference is stored, but only
 * the field is changed.
 */
package dalrarel.perks.communication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class ImagePageFocusTouchListener implements View.OnTouchListener{
    ImagePage page;
    EditText comment;

    ImagePageFocusTouchListener(ImagePage page,EditText editComment)
    {
        this.page = page;
        comment = editComment;
    }
    /**
     * Makes the comment field focusable when touched. Returning false lets the touch continue to
     * the view's normal handling.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Focus in touch mode is enabled as well, since setFocusable alone does not let a touch
        // give the field focus.
        comment.setFocusableInTouchMode(true);
        comment.setFocusable(true);


        return false;
    }
}
