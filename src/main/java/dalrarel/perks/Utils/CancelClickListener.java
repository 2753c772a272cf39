/*
 * Dialog button handler that dismisses its dialog by cancelling it; GpsTracker uses it as the
 * Cancel button of its GPS-disabled alert.
 */
package dalrarel.perks.Utils;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    final GpsTracker gpsTracker;

    CancelClickListener(GpsTracker pGpsTracker){
        gpsTracker = pGpsTracker;
    }
}
