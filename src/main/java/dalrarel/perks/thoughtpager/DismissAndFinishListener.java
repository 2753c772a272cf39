/*
 * Closes the dialog it is attached to, then finishes the pager activity reached through the load
 * callback, so pressing OK leaves the screen.
 */
package dalrarel.perks.thoughtpager;

import android.content.DialogInterface;

class DismissAndFinishListener implements DialogInterface.OnClickListener {

    final ThoughtPageLoadCallback handler;

    DismissAndFinishListener(ThoughtPageLoadCallback handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.pager.finish();
    }
}
