/*
 * Text watcher that ties the tick icon's visibility to whether the comment field holds any text;
 * page is stored, but only ivTick is changed.
 */
package dalrarel.perks.communication;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the tick icon only while the comment is non-empty. Whitespace counts as text.
 */
class ImagePageCommentTextWatcher implements TextWatcher {
    ImagePage page;
    ImageView ivTick;
    ImagePageCommentTextWatcher(ImagePage page,ImageView ivTick)
    {
        this.page = page;
        this.ivTick = ivTick;
    }
    /**
     * Only afterTextChanged acts; this and onTextChanged are empty.
     */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, including text cleared from code.
     */
    public void afterTextChanged(Editable s) {
        Log.e("foooooooo", "s afterTextChanged " + s.toString());
        if (s.toString().isEmpty()) {
            // GONE rather than INVISIBLE, so the tick gives up its space in the layout.
            ivTick.setVisibility(View.GONE);
        } else {
            ivTick.setVisibility(View.VISIBLE);
        }

    }
}
