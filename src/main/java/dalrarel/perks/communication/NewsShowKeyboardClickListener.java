/*
 * Gives the news comment box focus and brings up the soft keyboard when the bound view is clicked.
 */
package dalrarel.perks.communication;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class NewsShowKeyboardClickListener implements View.OnClickListener {
    final NewsPage parent;
    final EditText commentBox;

    NewsShowKeyboardClickListener(NewsPage parent, EditText commentBox) {
        this.parent = parent;
        this.commentBox = commentBox;

    }

    @Override
    public void onClick(View v) {
        Log.d("NewsPage", " on click ");
        // The box is made focusable first because requestFocus has no effect on a view that cannot
        // take focus.
        commentBox.setFocusableInTouchMode(true);
        commentBox.setFocusable(true);
        commentBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
