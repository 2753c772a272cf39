/*
 * Handles the NO button of the unregister confirmation dialog by closing the dialog, with no
 * request sent.
 */
package dalrarel.perks.event;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UnregisterClickListener parent;

    CancelClickListener(UnregisterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
