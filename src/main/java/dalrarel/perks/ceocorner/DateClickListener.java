/*
 * Opens the detail screen for the post captured at bind time when a row's date text is tapped.
 */
package dalrarel.perks.ceocorner;

import android.view.View;

class DateClickListener implements android.view.View.OnClickListener {
    final CeoCornerAdapter adapter;
    final Post post;

    DateClickListener(CeoCornerAdapter adapter, Post post) {
        this.adapter=adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(post);
    }
}
