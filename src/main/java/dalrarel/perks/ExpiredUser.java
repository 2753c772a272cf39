/*
 * Shows the expired-card screen and marks the profile as logged out by writing "n" to IsLoggedInM,
 * which makes Login show its form instead of forwarding to HomePage.
 */
package dalrarel.perks;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class ExpiredUser extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expired_card);
        SharedPreferences regCustomerM = getSharedPreferences("MyProfile", 0);
        SharedPreferences.Editor editM = regCustomerM.edit();
        editM.putString("IsLoggedInM", "n");
        editM.apply();
    }
}
