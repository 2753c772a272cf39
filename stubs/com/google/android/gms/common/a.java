// Stand-in for Google Play services' GoogleApiAvailability (com.google.android.gms.common; not
// served): a() is getInstance, a(Context) isGooglePlayServicesAvailable and always answers 0,
// available; a(int) isUserResolvableError, a(Activity, int, int) getErrorDialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class a {
    private static final a instance = new a();

    public static a a() {
        return instance;
    }

    public int a(Context context) {
        return 0;
    }

    public boolean a(int errorCode) {
        return false;
    }

    public Dialog a(Activity activity, int errorCode, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services error " + errorCode).create();
    }
}
