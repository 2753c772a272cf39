/*
 * OK button of the "No Contact Details Available" dialog. It dismisses the dialog and finishes
 * ContactList, because no location was loaded.
 */
package dalrarel.perks.contactlist;

import android.content.DialogInterface;

class NoContactDialogListener implements DialogInterface.OnClickListener {
    final LocationCallback callback;

    NoContactDialogListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.contactList.finish();
    }
}
