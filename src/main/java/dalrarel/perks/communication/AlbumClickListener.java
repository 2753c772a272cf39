/*
 * Opens the Album screen when a menu row is tapped, starting it from the adapter's context.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.album.Album;

class AlbumClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    AlbumClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    /**
     * The row position is only logged, and the Intent carries no extras, so every row using this
     * listener opens the same screen.
     */
    public void onClick(View view) {
        Log.d(parent.logTag, "the value of  position is sixteen " + pos);
        Intent albumIntent = new Intent(parent.context, Album.class);
        parent.context.startActivity(albumIntent);
    }
}
