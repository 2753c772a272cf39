/*
 * Checks GpsTracker with the shadow location manager. With location permission granted and only
 * GPS enabled, the tracker must report the last known GPS fix, then follow a simulated new fix.
 * Without permission it must show the allow-location dialog and register no listener. providers
 * sets both providers before the tracker is built, since the tracker reads them on construction.
 */
package dalrarel.perks.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GpsTrackerTest {

    /**
     * Sets each provider on or off and returns the shadow, so tests can seed fixes and inspect
     * listeners.
     */
    private static ShadowLocationManager providers(Activity activity, boolean network, boolean gps) {
        ShadowLocationManager manager = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, network);
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        return manager;
    }

    @Test
    public void readsTheGpsFixWhenLocationIsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Permissions are granted before the tracker is built, because the constructor is where it
        // asks for location.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6);
        fix.setLongitude(77.2);

        // Only GPS is enabled, so the expected coordinates must come from the GPS provider's last
        // known location.
        ShadowLocationManager manager = providers(activity, false, true);
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        GpsTracker tracker = new GpsTracker(activity);
        assertTrue(tracker.canGetLocation());
        assertEquals(28.6, tracker.getLatitude(), 0.0001);
        assertEquals(77.2, tracker.getLongitude(), 0.0001);

        Location moved = new Location(LocationManager.GPS_PROVIDER);
        moved.setLatitude(19.1);
        moved.setLongitude(72.9);
        // simulateLocation delivers the fix to registered listeners. Idling the main looper lets
        // that run, and the new coordinates show the tracker registered for updates.
        manager.simulateLocation(moved);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(19.1, tracker.getLatitude(), 0.0001);
        assertEquals(72.9, tracker.getLongitude(), 0.0001);
    }

    @Test
    public void withoutPermissionItAsksToAllowLocation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowLocationManager manager = providers(activity, true, true);
        new GpsTracker(activity);
        String shown = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The title is compared with the app's text exactly as written, so any change to that
        // string must change this prefix too.
        assertTrue(shown, shown.startsWith("You need to allow enable loction access for"));
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }
}
