/*
 * Dialog button handler that sends the user to this app's system settings page by calling back
 * into the GpsTracker it was built with.
 */
package dalrarel.perks.Utils;

import android.content.DialogInterface;

class GpsSettingsClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        gpsTracker.openAppSettings();
    }

    final GpsTracker gpsTracker;

    GpsSettingsClickListener(GpsTracker pGpsTracker){
        gpsTracker = pGpsTracker;
    }
}
