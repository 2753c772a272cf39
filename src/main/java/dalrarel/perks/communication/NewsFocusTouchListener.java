package dalrarel.perks.communication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Makes the news comment box focusable on its first touch.
 */
class NewsFocusTouchListener implements View.OnTouchListener {
    final NewsPage parent;
    final EditText v;

    NewsFocusTouchListener(NewsPage parent, EditText v) {
        this.parent = parent;
        this.v = v;

    }

    @Override
    public boolean onTouch(View vL, MotionEvent event) {
        this.v.setFocusableInTouchMode(true);
        this.v.setFocusable(true);
        // Returning false lets the EditText still handle the touch.
        return false;
    }

}
