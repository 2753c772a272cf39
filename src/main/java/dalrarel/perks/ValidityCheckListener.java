/*
 * Callback for the check started by the ExpiredActivity service, holding that service's
 * preferences and editor. On a failing verdict it clears the login flag, deletes favourites and
 * opens ExpiredUser, and it always stops the service at the end.
 */
package dalrarel.perks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Reads the appConfiguration verdict. Any reply whose "success" is not 1 ends the session and
 * opens ExpiredUser in a new task, so Back cannot return to HomePage. The service stops either way.
 */
class ValidityCheckListener implements com.b.a.b.g<com.google.a.e> {
    final ExpiredActivity service;
    final SharedPreferences prefs;
    final SharedPreferences.Editor editor;

    ValidityCheckListener(ExpiredActivity service, SharedPreferences prefs, SharedPreferences.Editor editor) {
        this.service = service;
        this.prefs = prefs;
        this.editor = editor;
    }

    @Override
    public void a(Exception e, com.google.a.e result) {
        if (e == null) {
            // The value is compared as text, so it must render exactly as 1.
            String success = String.valueOf(result.a("success"));
            Log.d(service.tag, "value of success " + success);
            if (!success.equalsIgnoreCase("1")) {
                // Once IsLoggedInM is "n", Splash sends the next launch to Login.
                editor.putString("IsLoggedInM", "n");
                editor.apply();
                service.favDatabase.deleteAll();
                Intent intent = new Intent(service, ExpiredUser.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                service.startActivity(intent);
            }
        } else {
            // A failed request is only logged; the session stays, and stopSelf still runs below.
            e.printStackTrace();
        }
        // Reached on every path, so the service ends after a single check.
        service.stopSelf();
    }
}
