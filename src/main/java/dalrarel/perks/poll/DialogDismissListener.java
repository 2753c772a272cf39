/*
 * Positive-button handler for the failure alert built in PollListCallback; pressing it only
 * dismisses that dialog.
 */
package dalrarel.perks.poll;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    final PollListCallback callback;

    DialogDismissListener(PollListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
