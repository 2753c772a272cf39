/*
 * Makes the news comment box focusable as soon as the bound view is touched.
 */
package dalrarel.perks.communication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class NewsFocusTouchListener implements View.OnTouchListener {
    final NewsPage parent;
    final EditText commentBox;

    NewsFocusTouchListener(NewsPage parent, EditText commentBox) {
        this.parent = parent;
        this.commentBox = commentBox;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        commentBox.setFocusableInTouchMode(true);
        commentBox.setFocusable(true);
        // Returning false leaves the event unconsumed, so the touched view still processes it.
        return false;
    }

}
