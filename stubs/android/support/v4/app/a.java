/**
 * Stand-in for android.support.v4.app.a, the short name of ActivityCompat: a(Activity, String) is
 * shouldShowRequestPermissionRationale, a(Activity, String[], int) requestPermissions.
 */
package android.support.v4.app;

import android.app.Activity;

public class a extends ActivityCompat {
    public static boolean a(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
