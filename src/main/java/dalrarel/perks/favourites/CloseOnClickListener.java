/*
 * Dismisses the empty-favourites dialog that OfflineFavourite shows on resume and then finishes
 * that activity.
 */
package dalrarel.perks.favourites;

import android.content.DialogInterface;

class CloseOnClickListener implements DialogInterface.OnClickListener
{
    final OfflineFavourite activity;

    CloseOnClickListener(OfflineFavourite activity)
    { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
