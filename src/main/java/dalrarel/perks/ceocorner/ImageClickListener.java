/*
 * Opens the detail screen for the post captured at bind time when a row's image is tapped.
 */
package dalrarel.perks.ceocorner;

import android.view.View;

class ImageClickListener implements android.view.View.OnClickListener {
    final CeoCornerAdapter adapter;
    final Post post;

    ImageClickListener(CeoCornerAdapter adapter, Post post) {
        this.adapter=adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(post);
    }
}
