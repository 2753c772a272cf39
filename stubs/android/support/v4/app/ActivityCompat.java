/** Stand-in for android.support.v4.app.ActivityCompat: the Activity's own permission calls. */
package android.support.v4.app;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls straight through to the Activity, which needs API 23, whereas the support class
        // also handles older devices.
        activity.requestPermissions(permissions, requestCode);
    }
}
