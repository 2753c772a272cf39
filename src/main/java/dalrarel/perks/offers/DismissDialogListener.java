/*
 * OK-button handler for the "No deal found." alert in OffersResponseCallback; it dismisses that
 * callback's progress dialog.
 */
package dalrarel.perks.offers;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{
    final OffersResponseCallback callback;

    DismissDialogListener(OffersResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.progressDialog.dismiss();
    }
}
