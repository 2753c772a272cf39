/*
 * Launch activity that branches on the login flag in the MyProfile preferences. For a logged-in
 * user it starts the ExpiredActivity service and opens the fav database. It then either posts a
 * favourites request, whose reply goes to SplashResponseHandler, or, with no network, shows the
 * offline view and hands the continue button to SplashContinueClickListener.
 */
package dalrarel.perks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.Utils.NetworkConnectivity;

/**
 * Launcher. A logged-out user goes to Login. A logged-in user gets the validity check started and,
 * when online, the favourites refreshed before HomePage opens; offline, a continue view opens the
 * card.
 */
public class Splash extends AppCompatActivity {
    String logTag = "Splash";
    FavouriteDbHelper favoritesDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        // Any value other than "y", including a missing key, counts as logged out.
        if (!prefs.getString("IsLoggedInM", "n").equals("y")) {
            startActivity(new Intent(this, Login.class));
            finish();
            // finish followed by return keeps the rest of onCreate from running for a logged-out
            // user.
            return;
        }
        // Started before the network check, so it runs offline too.
        startService(new Intent(this, ExpiredActivity.class));
        // The version comes from a string resource and must parse as an integer, or parseInt
        // throws.
        this.favoritesDatabase = new FavouriteDbHelper(this, "fav", Integer.parseInt(getString(R.string.dbh_version)));
        if (new NetworkConnectivity(this).isConnected()) {
            Log.d(logTag, "fetching favourites");
            Ion.with(this).load(getString(R.string.getFav))
                    .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                    .setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                    .setBodyParameter("device", getString(R.string.device))
                    .asJsonObject().setCallback(new SplashResponseHandler(this));
        } else {
            findViewById(R.id.offline).setVisibility(View.VISIBLE);
            findViewById(R.id.splashContinue).setOnClickListener(new SplashContinueClickListener(this));
        }
    }
}
