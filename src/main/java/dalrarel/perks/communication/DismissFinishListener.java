/*
 * Closes the dialog and then finishes the PostMessage activity reached through
 * GroupRequestCallback, so OK on the no-groups alert leaves the screen.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnClickListener {
    final GroupRequestCallback parent;

    DismissFinishListener(GroupRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.message.finish();
    }
}
