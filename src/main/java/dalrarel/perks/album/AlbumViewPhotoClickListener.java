/*
 * Click listener for an image cell's picture; it stores the AlbumImage and its bind-time position,
 * then has the adapter open the full-screen pager starting there.
 */
package dalrarel.perks.album;

import android.view.View;

class AlbumViewPhotoClickListener implements View.OnClickListener {
    final AlbumViewAdapter adapter;
    final AlbumImage info;
    final int position;

    AlbumViewPhotoClickListener(AlbumViewAdapter adapter, AlbumImage info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.openPager(info, position);
    }
}
