/*
 * Dialog button handler that opens the system location source settings.
 */
package dalrarel.perks.Utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class LocationSourceClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Starts the activity with the tracker's current context, which
        // showLocationPermissionAlert may have replaced.
        gpsTracker.context.startActivity(intent);
    }

    final GpsTracker gpsTracker;

    LocationSourceClickListener(GpsTracker pGpsTracker){
        gpsTracker = pGpsTracker;
    }
}
