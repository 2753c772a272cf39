/*
 * Handles Ion's JSON reply for RemoveProfileimageService. It stores the returned user image URL in
 * shared preferences under the key from R.string.profile_image_url and then stops the service. On
 * an exception it only prints the stack trace, so the service is stopped only on the success path.
 */
package dalrarel.perks.employeeprofile;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

class ProfileImageCallback implements FutureCallback<JsonObject> {
    final RemoveProfileimageService service;
    final SharedPreferences preferences;

    ProfileImageCallback(RemoveProfileimageService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    public void onProfileImageUploaded(Exception exception, JsonObject result) {
        if (exception == null) {
            Log.d(service.TAG, "value of result " + result.toString());
            String message = String.valueOf(result.get("message"));
            Log.d(service.TAG, "message " + message);
            // String.valueOf yields JSON text, so a string value arrives quoted; stripping every
            // quote turns "\"a.png\"" into "a.png". A missing key stores "null".
            String userImage = String.valueOf(result.get("userImage"));
            userImage = userImage.replaceAll("\"", "");
            Log.d(service.TAG, "value of user Image" + userImage);
            SharedPreferences.Editor editor = preferences.edit();
            String key = service.getResources().getString(R.string.profile_image_url);
            editor.putString(key, userImage);
            // apply returns at once and writes in the background, so stopping the service next
            // does not wait for the disk write.
            editor.apply();
            service.stopSelf();
        } else {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCompleted(Exception exception, JsonObject result) {
        onProfileImageUploaded(exception, result);
    }
}
