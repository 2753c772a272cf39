/*
 * Shows or hides a clear icon depending on whether an edit field holds text. After every change
 * the icon is shown for non-empty text and removed for empty text; the before and during callbacks
 * only log.
 */
package dalrarel.perks.communication;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

class ClearIconTextWatcher implements TextWatcher {
    final NewsPage page;
    final ImageView clearIcon;

    ClearIconTextWatcher(NewsPage page, ImageView clearIcon) {
        this.page = page;
        this.clearIcon = clearIcon;
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.e("foooooooo", "s afterTextChanged " + s.toString());
        // GONE rather than INVISIBLE, so the icon also gives up its space when the field is
        // cleared.
        if (s.toString().isEmpty()) {
            clearIcon.setVisibility(View.GONE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.e("foooooooo", "s beforeTextChanged " + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e("foooooooo", "s onTextChanged " + s);
    }
}
