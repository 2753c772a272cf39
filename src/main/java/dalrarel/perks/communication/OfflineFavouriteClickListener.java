/*
 * Opens the OfflineFavourite screen when its menu row is tapped, starting it from the adapter's
 * context.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.favourites.OfflineFavourite;

class OfflineFavouriteClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    OfflineFavouriteClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    /**
     * The row position goes only to the debug log, and no extras are added to the Intent.
     */
    public void onClick(View v) {
        Log.d(parent.logTag, " the value of position is eight " + pos);
        Intent favouriteIntent = new Intent(parent.context, OfflineFavourite.class);
        parent.context.startActivity(favouriteIntent);
    }
}
