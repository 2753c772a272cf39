/*
 * Moves focus to the comment field and opens the soft keyboard when the view is clicked.
 */
package dalrarel.perks.communication;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardListener implements View.OnClickListener{
    ImagePage page;
    EditText comment;
    ShowKeyboardListener(ImagePage page,EditText editComment)
    {
        this.page = page;
        this.comment = editComment;
    }
    public void onClick(View v) {
        Log.d(page.logTag, " on click ");
        // edittext for comment
        comment.setFocusableInTouchMode(true);
        comment.setFocusable(true);
        comment.requestFocus();
        InputMethodManager imm = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This is a toggle, so a click while the keyboard is already shown may hide it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

    }
}
