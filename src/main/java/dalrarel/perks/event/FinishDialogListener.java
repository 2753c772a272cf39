/*
 * Dismisses the no-events dialog and finishes the EventMenu screen owned by the originating
 * callback.
 */
package dalrarel.perks.event;

import android.content.DialogInterface;

class FinishDialogListener implements DialogInterface.OnClickListener {
    final EventListCallback callback;

    FinishDialogListener(EventListCallback eventListCallback) { callback = eventListCallback; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.menu.finish();

    }
}
