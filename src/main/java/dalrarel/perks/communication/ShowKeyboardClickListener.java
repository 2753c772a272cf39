/*
 * Gives the message page's comment box focus and raises the soft keyboard when the bound view is
 * clicked.
 */
package dalrarel.perks.communication;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardClickListener implements View.OnClickListener {
    final MessagePage parent;
    final EditText commentBox;

    ShowKeyboardClickListener(MessagePage parent, EditText commentBox) {
        this.parent = parent;
        this.commentBox = commentBox;

    }

    @Override
    public void onClick(View v) {
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus. FocusTouchListener sets the same two flags on touch.
        commentBox.setFocusableInTouchMode(true);
        commentBox.setFocusable(true);
        Log.d(parent.logTag, " on click ");
        commentBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }
}
