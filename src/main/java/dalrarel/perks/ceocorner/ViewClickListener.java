/*
 * Opens the detail screen for the post captured at bind time when the row's getDalrarelView child
 * is tapped.
 */
package dalrarel.perks.ceocorner;

import android.view.View;

class ViewClickListener implements android.view.View.OnClickListener {
    final CeoCornerAdapter adapter;
    final Post post;

    ViewClickListener(CeoCornerAdapter adapter, Post post) {
        this.adapter=adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(post);
    }
}
