/*
 * Closes the clicked dialog; it is the OK button of the group prompt that SendPollDialogListener
 * shows.
 */
package dalrarel.perks.communication;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{
    SendPollDialogListener parent;
    DialogDismissListener(SendPollDialogListener parent)
    {
        this.parent = parent;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
