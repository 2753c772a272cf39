/*
 * Shows the send icon only while the comment box holds text, checking after each edit.
 */
package dalrarel.perks.communication;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class CommentTextWatcher implements TextWatcher {
    final MessagePage parent;
    final ImageView sendIcon;

    CommentTextWatcher(MessagePage parent, ImageView sendIcon) {
        this.parent = parent;
        this.sendIcon = sendIcon;
    }

    /**
     * The before and on-change hooks are left empty, because only the final text decides the icon.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void afterTextChanged(Editable s) {
        Log.e("foooooooo", "s afterTextChanged " + s.toString());

        // GONE removes the icon from the layout, not just from view. Any character, even a single
        // space, counts as text here.
        if (s.toString().isEmpty()) {
            sendIcon.setVisibility(View.GONE);
        } else {
            sendIcon.setVisibility(View.VISIBLE);
        }
    }
}
