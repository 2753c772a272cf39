// Stand-in for Google Play services' InstanceID (play-services-gcm is not served; the push service
// is not rebuilt): getToken gives a token made on this device, the same one for the whole run.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static InstanceID instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public String getToken(String authorizedEntity, String scope, Bundle options) throws IOException {
        // Ignores all arguments and never throws; Play services may throw IOException when
        // fetching fails.
        return token;
    }
}
