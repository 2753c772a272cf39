/*
 * Dismisses the dialog and then finishes the PostNotice activity, so OK on the no-groups alert
 * closes the notice screen.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class NoticeDialogListener implements DialogInterface.OnClickListener {
    final NoticeRequestCallback parent;

    NoticeDialogListener(NoticeRequestCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.notice.finish();
    }
}
