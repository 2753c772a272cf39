/*
 * Click listener for an image cell's name view; it keeps the AlbumImage and its bind-time position
 * and asks the adapter to open the pager at that position.
 */
package dalrarel.perks.album;

import android.view.View;

class AlbumViewNameClickListener implements View.OnClickListener {
    final AlbumViewAdapter adapter;
    final AlbumImage info;
    final int position;

    AlbumViewNameClickListener(AlbumViewAdapter adapter, AlbumImage info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openPager(info, position);
    }
}
