/*
 * Cancels the dialog whose button was pressed; the click does not touch the held OfferDetails
 * screen.
 */
package dalrarel.perks.offers;

import android.content.DialogInterface;

class CancelDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final OfferDetails details;

    CancelDialogClickListener(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        dialog.cancel();
    }
}
