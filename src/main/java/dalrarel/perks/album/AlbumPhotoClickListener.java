/*
 * Click listener for an album cover; it keeps the AlbumInfo captured at bind time and passes it to
 * the adapter's openAlbum.
 */
package dalrarel.perks.album;

import android.view.View;

class AlbumPhotoClickListener implements View.OnClickListener {
    final AlbumAdapter adapter;
    final AlbumInfo info;

    AlbumPhotoClickListener(AlbumAdapter adapter, AlbumInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.openAlbum(info);
    }
}
