package dalrarel.perks.ceocorner;

import android.view.View;

/**
 * Opens the details of the post that was bound when this listener was created.
 */
class ViewClickListener implements android.view.View.OnClickListener {
    final CeoCornerAdapter adapter;
    final Post post;

    ViewClickListener(CeoCornerAdapter ceoCornerAdapter, Post post) {
        this.adapter=ceoCornerAdapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(post);
    }
}
