/*
 * Returning true from onLongClick marks each long press on the article's web view as handled, so
 * its default handling does not run.
 */
package dalrarel.perks.mylifeatmahle;

import android.view.View;

class ArticleLongClickListener implements View.OnLongClickListener {
    final MyLifeAtDalrarel activity;

    ArticleLongClickListener(MyLifeAtDalrarel activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
