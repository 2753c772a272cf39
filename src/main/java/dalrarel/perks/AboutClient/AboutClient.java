/*
 * Screen that sets up a toolbar titled with the app name and sends taps to eight detail screens.
 * Each navigation method starts one activity and then applies the same pair of slide animations.
 * The toolbar's home arrow closes the screen. onCreate must inflate the layout before setupToolbar
 * runs, because the toolbar is looked up in that layout.
 */
package dalrarel.perks.AboutClient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import dalrarel.perks.R;

public class AboutClient extends AppCompatActivity {

    private Toolbar toolbar;

    /**
     * Installs the toolbar as the support action bar before reading getSupportActionBar, which
     * returns null until that call. The up arrow enabled here reaches onOptionsItemSelected as
     * android.R.id.home.
     */
    private void setupToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbarAboutClient);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("About " + this.getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(this.getResources().getColor(R.color.white));
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void codeofConduct(View v) {
        startActivity(new Intent(this, CodeConduct.class));
        // overridePendingTransition only affects the transition when it is called right after
        // startActivity, so this order matters; every navigation method below repeats it.
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void managementTeam(View v) {
        startActivity(new Intent(this, ManagementTeam.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_client);
        setupToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Any item id returns true, which marks it as handled. Only home has an effect, and it
        // finishes this activity.
        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                break;

        }
        return true;
    }

    public void openCoreValues(View v) {
        startActivity(new Intent(this, DalrarelCoreValues.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void openHistory(View v) {
        startActivity(new Intent(this, ClientHistory.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void openDalrarelFacts(View v) {
        startActivity(new Intent(this, DalrarelFacts.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void openVisionMission(View v) {
        startActivity(new Intent(this, VisionMission.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void ourCustomer(View v) {
        startActivity(new Intent(this, OurCustomers.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void ourLocations(View v) {
        startActivity(new Intent(this, OurLocations.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    public void ourProducts(View v) {
        startActivity(new Intent(this, OurProducts.class));
        this.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
