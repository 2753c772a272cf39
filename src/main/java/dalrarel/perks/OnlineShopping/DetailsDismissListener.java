/*
 * Handles the terms dialog's only button. Because that dialog is not cancelable, pressing this
 * button is the only way to close it.
 */
package dalrarel.perks.OnlineShopping;

import android.content.DialogInterface;

class DetailsDismissListener implements DialogInterface.OnClickListener {
    final CashBackClickListener parent;

    DetailsDismissListener(CashBackClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
