/*
 * Long-press handler for the notice WebView that reports every long press as handled, so no
 * default action follows.
 */
package dalrarel.perks.notice;

import android.view.View;

class NoticeLongClickListener implements View.OnLongClickListener {
    final NoticeOne activity;

    NoticeLongClickListener(NoticeOne activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
