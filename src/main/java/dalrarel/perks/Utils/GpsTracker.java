/*
 * Tracks the device location by registering itself as a LocationListener with the platform
 * LocationManager and caching the latest fix and its latitude and longitude. The constructor
 * immediately calls getLocation. That call reads which providers are enabled, checks runtime
 * permissions on API 23+, registers for updates and seeds location from a provider's last-known
 * fix. Later fixes arrive through onLocationChanged, and enabling a provider reruns getLocation.
 * The dialog helpers wire their buttons to the package's click listeners, which call back into
 * openAppSettings or start settings screens through the shared context field.
 */
package dalrarel.perks.Utils;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import dalrarel.perks.R;

public class GpsTracker extends Service implements LocationListener {

    /**
     * Used for system services, permission checks, dialogs and starting settings activities;
     * showLocationPermissionAlert replaces it with the context passed there.
     */
    Context context;

    // flag for GPS status
    boolean isGpsEnabled = false;

    // flag for network status
    boolean isNetworkEnabled = false;
    /**
     * Set to true by getLocation when either provider is enabled; nothing in this class sets it
     * back to false, so it stays true even if both providers are later turned off.
     */
    boolean canGetLocation = false;

    /**
     * Latest fix, taken from a last-known lookup or from onLocationChanged; it stays null until
     * some provider has reported.
     */
    Location location; // location
    /**
     * Cached copies of the fix's coordinates; they keep their previous value (0.0 before any fix)
     * whenever location is null.
     */
    double latitude; // latitude
    double longitude; // longitude
    private String TAG = "GPSTracker";

    // Declaring a Location Manager
    protected LocationManager locationManager;

    /**
     * Because the lookup runs here, constructing the tracker already registers for updates and may
     * show the permission dialog using the context passed in.
     */
    public GpsTracker(Context context) {
        this.context = context;
        getLocation();
        Log.d(TAG, " gps constructor");
    }

    /**
     * Returns the fix it managed to read, or else whatever location was already stored (possibly
     * null); any exception is printed and swallowed, so callers only ever get a Location or null.
     */
    public Location getLocation() {
        try {
            // LOCATION_SERVICE is the Context constant inherited through Service; the manager is
            // looked up again on every call.
            locationManager = (LocationManager) context
                    .getSystemService(LOCATION_SERVICE);

            // getting GPS status
            isGpsEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled, nothing is registered and the stored location is
            // returned unchanged.
            if (isGpsEnabled || isNetworkEnabled) {
                this.canGetLocation = true;
                Log.d(TAG, "isNetworkEnabled " +String.valueOf(isNetworkEnabled));
                Log.d(TAG, " isGPSEnabled "+String.valueOf(isGpsEnabled));
                // The network provider is tried first; on API 23+ with permission granted, the
                // method returns before the GPS block is reached.
                if (isNetworkEnabled) {
                    // Marshmallow handling (api version 23 onwards)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Both fine and coarse location permissions must be granted; if either is
                        // missing, the permission alert is shown instead.
                        if (ContextCompat
                                .checkSelfPermission(context,
                                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat
                                .checkSelfPermission(context,
                                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            Log.d(TAG, "newtwork permission granted ");
                            // Asks for updates at least 60000 ms and 1 m apart, delivered to this
                            // object's onLocationChanged.
                            locationManager.requestLocationUpdates(
                                    LocationManager.NETWORK_PROVIDER, 60000,
                                    1, this);
                            Log.d("Network", "Network Enabled");
                            if (locationManager != null) {
                                // Seeds location with the cached network fix so a value exists
                                // before the first update arrives; it is null if the provider has
                                // none.
                                location = locationManager
                                        .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                                if (location != null) {
                                    latitude = location.getLatitude();
                                    longitude = location.getLongitude();
                                    Log.d(TAG, "location.getLatitude() Network "
                                            + String.valueOf(location.getLatitude()));
                                    Log.d(TAG, "location.getLongitude() Network "
                                            + String.valueOf(location.getLongitude()));
                                }
                            }
                            // Returning here means GPS is not registered whenever network
                            // permission was granted.
                            return location;
                        }else {
                            // After the alert, control falls through to the GPS block, whose
                            // identical permission check also fails, so nothing gets registered.
                            showLocationPermissionAlert(context);
                        }
                    }
                    // pre-Marshmallow
                    else {
                        Log.d(TAG, "pre MarshMallow");
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER, 60000, 1,
                                this);
                        Log.d("Network", "Network Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                                Log.d(TAG, "location.getLatitude() Network <23 "
                                        + String.valueOf(location.getLatitude()));
                                Log.d(TAG, "location.getLongitude() Network  <23 "
                                        + String.valueOf(location.getLongitude()));
                            }
                        }
                    }
                }

                // If GPS enabled, get latitude/longitude using GPS Services
                Log.d(TAG, "GPS Enabled "+String.valueOf(isGpsEnabled));
                // Example: on API 23+ with only GPS enabled and permission granted, the network
                // block is skipped and this block registers GPS and reads its last-known fix.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat
                            .checkSelfPermission(context,
                                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat
                            .checkSelfPermission(context,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        if (isGpsEnabled) {
                            Log.d(TAG,"GPS Enabled M");
                            locationManager.requestLocationUpdates(
                                    LocationManager.GPS_PROVIDER,
                                    60000,
                                    1, this);
                            // The GPS last-known fix is read only when no location is stored yet;
                            // otherwise the existing location is kept and returned at the end.
                            if (location == null) {
                                if (locationManager != null) {
                                    location = locationManager
                                            .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                    if (location != null) {
                                        latitude = location.getLatitude();
                                        longitude = location.getLongitude();
                                    }
                                }
                                return location;
                            }
                            Log.d(TAG, "GPS disabled ");
                        }
                        else {
                            Log.d(TAG, "Permission Denied, You cannot access location data for GPS ");
                        }
                    }
                }
                else {
                        // Below API 23 this branch runs whenever either provider is enabled,
                        // registering GPS updates and taking the GPS last-known value as location.
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                60000,
                                1, this);
                        Log.d("GPS", "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                latitude = location.getLatitude();
                                longitude = location.getLongitude();
                            }
                        }
                    }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }
    /**
     * Shows a cancelable dialog whose OK button opens this app's system settings page through
     * GpsSettingsClickListener; the passed context also replaces the stored one, so later dialogs
     * and settings intents use it.
     */
    public void showLocationPermissionAlert(Context context)
    {
        this.context = context;
        android.support.v7.app.AlertDialog.Builder alertPermission = new android.support.v7.app.AlertDialog.Builder(this.context);
        alertPermission.setCancelable(true).setTitle("You need to allow enable loction access for "+this.context.getResources().getString(R.string.app_name)).setPositiveButton("OK", new GpsSettingsClickListener(this));

        alertPermission.create().show();
    }
    /**
     * Opens the system details page for this app's package, where location permission can be
     * granted, starting it with the stored context.
     */
    public void openAppSettings()
    {
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    /**
     * Function to get latitude
     * */
    public double getLatitude() {
        // Refreshes the cached latitude from the current fix; with no fix it returns the last
        // cached value, which is 0.0 if none was ever read.
        if(location != null ) {
            Log.d(TAG,"location not null and get latitude ");
            latitude = location.getLatitude();
        }

        // return latitude
        return latitude;
    }

    /**
     * Function to get longitude
     * */
    public double getLongitude() {
        // Same caching rule as getLatitude: with no fix, the previous longitude is returned.
        if(location != null) {
            Log.d(TAG,"location not null and get longitude ");
            longitude = location.getLongitude();
        }

        // return longitude
        return longitude;
    }

    /**
     * Function to check GPS/wifi enabled
     * @return boolean
     * */
    public boolean canGetLocation() {
        // Reports the flag left by earlier getLocation calls, not a live check of the providers.
        return this.canGetLocation;
    }

    /**
     * Function to show settings alert dialog. On pressing the Settings button it
     * will launch Settings Options
     * */
    public void showGpsDisabledAlert() {
        // Uses the platform AlertDialog rather than the support one used in
        // showLocationPermissionAlert; Settings opens location source settings through
        // LocationSourceClickListener, and Cancel dismisses the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new LocationSourceClickListener(this));

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new CancelClickListener(this));

        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses any binding to this service.
        return null;
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG," onLocationChanged ");
        // Stores the new fix and calls the getters only for their side effect of refreshing the
        // cached coordinates; their return values are discarded.
        this.location = location;
        getLatitude();
        getLongitude();
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.d(TAG,"onProviderDisabled ");
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.d(TAG,"onProviderEnabled ");
        // Reruns the full lookup so the newly enabled provider gets registered and may supply a
        // fix.
        getLocation();

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.d(TAG,"onStatusChanged ");
    }
}
