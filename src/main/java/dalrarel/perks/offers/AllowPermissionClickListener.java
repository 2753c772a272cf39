/*
 * Handles the Allow button of the call-permission dialog by opening the app's settings through the
 * screen held by the CallPhoneClickListener that built the dialog.
 */
package dalrarel.perks.offers;

import android.content.DialogInterface;

class AllowPermissionClickListener implements android.content.DialogInterface.OnClickListener
{
    final CallPhoneClickListener parent;

    AllowPermissionClickListener(CallPhoneClickListener parent)
    {
        this.parent=parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.details.openAppSettings();
    }
}
