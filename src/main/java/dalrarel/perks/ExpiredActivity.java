/*
 * A started service that, when created, opens the favourites database and runs a call chain
 * carrying the profile's ClientId, EmployeeId and device string, then hands the profile prefs and
 * an editor to ValidityCheckListener.
 */
package dalrarel.perks;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.b.b.b.d;
import com.b.b.b.g;
import com.b.b.r;

import dalrarel.perks.Utils.FavouriteDbHelper;

public class ExpiredActivity extends Service {
    String label = "";
    String tag = getClass().getName();
    FavouriteDbHelper favDatabase;

    /**
     * Returning null means no client can bind, so the service runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(this.tag, "Expired Activity comming heere");
        this.favDatabase = new FavouriteDbHelper(this, "fav", Integer.parseInt(getString(R.string.dbh_version)));
        // Mode 0 is MODE_PRIVATE on the same MyProfile file that Login and HomePage read, so the
        // ids sent below match the logged-in profile.
        SharedPreferences regCustomerM = getSharedPreferences("MyProfile", 0);
        SharedPreferences.Editor editM = regCustomerM.edit();
        String emailM = regCustomerM.getString("EmailM", "");
        String companyM = regCustomerM.getString("CompanyM", "");
        ((g) ((g) ((g) ((d) r.a(this).b(getResources().getString(R.string.appConfiguration))).b("clientid", regCustomerM.getString("ClientId", ""))).b("uid", regCustomerM.getString("EmployeeId", ""))).b("device", getResources().getString(R.string.device))).a().a(new ValidityCheckListener(this, regCustomerM, editM));
    }
}
