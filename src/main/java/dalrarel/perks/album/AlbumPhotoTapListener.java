/*
 * Click listener on the album cover that hands the AlbumInfo captured during binding to the
 * adapter's openAlbum.
 */
package dalrarel.perks.album;

import android.view.View;

class AlbumPhotoTapListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final AlbumInfo info;

    AlbumPhotoTapListener(AlbumAdapter adapter, AlbumInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.openAlbum(info);
    }
}
