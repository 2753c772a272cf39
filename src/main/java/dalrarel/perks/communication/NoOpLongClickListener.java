/*
 * Swallows long clicks on a NewsPage view: returning true marks the event handled while doing
 * nothing else.
 */
package dalrarel.perks.communication;

import android.view.View;

class NoOpLongClickListener implements View.OnLongClickListener {
    final NewsPage page;

    NoOpLongClickListener(NewsPage page) {
        this.page = page;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
