/*
 * Handles Deny on the call-permission dialog. It dismisses the dialog and finishes the
 * OfferDetails screen, closing it without placing the call.
 */
package dalrarel.perks.offers;

import android.content.DialogInterface;

class DenyPermissionClickListener implements android.content.DialogInterface.OnClickListener
{
    final CallPhoneClickListener parent;

    DenyPermissionClickListener(CallPhoneClickListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        parent.details.finish();
    }
}
