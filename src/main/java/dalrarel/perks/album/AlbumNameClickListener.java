/*
 * Click listener for an album title; it keeps the AlbumInfo captured at bind time and asks the
 * adapter to open that album.
 */
package dalrarel.perks.album;

import android.view.View;

class AlbumNameClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final AlbumInfo info;

    AlbumNameClickListener(AlbumAdapter adapter, AlbumInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.openAlbum(info);
    }
}
