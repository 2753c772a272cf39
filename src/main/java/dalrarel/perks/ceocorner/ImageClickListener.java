package dalrarel.perks.ceocorner;

import android.view.View;

/**
 * Tapping the image opens the same details as tapping the row.
 */
class ImageClickListener implements android.view.View.OnClickListener {
    final CeoCornerAdapter adapter;
    final Post _post;

    ImageClickListener(CeoCornerAdapter ceoCornerAdapter, Post _post) {
        this.adapter=ceoCornerAdapter;
        this._post = _post;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetails(_post);
    }
}
