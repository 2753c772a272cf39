package dalrarel.perks.employeeprofile;

import android.content.SharedPreferences;
import android.util.Log;

import dalrarel.perks.R;

class ProfileImageCallback implements com.b.a.b.g {
    final RemoveProfileimageService service;
    final SharedPreferences preferences;

    ProfileImageCallback(RemoveProfileimageService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    public void onProfileImageUploaded(Exception exception, com.google.a.e result) {
        if (exception == null) {
            Log.d(service.TAG, "value of result " + result.toString());
            String message = String.valueOf(result.a("message"));
            Log.d(service.TAG, "message " + message);
            String userImage = String.valueOf(result.a("userImage"));
            userImage = userImage.replaceAll("\"", "");
            Log.d(service.TAG, "value of user Image" + userImage);
            SharedPreferences.Editor editor = preferences.edit();
            String key = service.getResources().getString(R.string.profile_image_url);
            editor.putString(key, userImage);
            editor.apply();
            service.stopSelf();
        } else {
            exception.printStackTrace();
        }
    }

    @Override
    public void a(Exception exception, Object result) {
        onProfileImageUploaded(exception, (com.google.a.e) result);
    }
}
