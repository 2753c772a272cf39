/*
 * Dismisses the dialog FavouritesAdapter shows once the last favourite row is removed, then
 * finishes the hosting OfflineFavourite activity.
 */
package dalrarel.perks.favourites;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final FavouritesAdapter adapter;

    FinishOnClickListener(FavouritesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        adapter.activity.finish();
    }
}
