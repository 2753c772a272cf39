/*
 * Runs the home screen: a two-column feed backed by the shared items list, and a hidden two-column
 * menu grid toggled by openMenu and by Back. The feed is filled by POST requests that send the
 * profile's client and employee ids plus a count. onCreate wires the views and reads the MyProfile
 * prefs before posting HomeRefreshRunnable, so the first load finds prefs set; pull-to-refresh
 * clears the list and reloads from count 0. It also starts push registration when Play services
 * are usable, listens for the registrationComplete broadcast only between onResume and onPause,
 * and asks once per process to turn on GPS.
 */
package dalrarel.perks;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.common.GoogleApiAvailability;
import com.koushikdutta.ion.Ion;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.Utils.GpsTracker;
import dalrarel.perks.Utils.RegistrationIntentService;
import dalrarel.perks.communication.AdminMenu;
import dalrarel.perks.communication.ComplexRecyclerViewAdapter;
import dalrarel.perks.communication.MenuRecyclerViewAdapter;

public class HomePage extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "HomePage";
    /**
     * Static, so it outlives this activity: the GPS-disabled alert shows at most once per process,
     * however many times HomePage is recreated.
     */
    static boolean gpsPromptShown = false;
    GridLayoutManager fragmentLayoutManager;
    ComplexRecyclerViewAdapter fragmentAdapter;
    LinearLayout gridLayout;
    GpsTracker locationHelper;
    private ImageView adminImage;
    private RecyclerView menuRecycler;
    private MenuRecyclerViewAdapter menuAdapter;
    private GridLayoutManager menuLayoutManager;
    private View menuView;
    private BroadcastReceiver registrationReceiver;
    RecyclerView fragmentRecycler;
    SwipeRefreshLayout swipeRefresh;
    String firstName;
    String lastName;
    String displayPicture;
    String email;
    String company;
    /**
     * Last count passed to loadWelcomeData; onRefresh resets it through a call with 0.
     */
    int valueCount = 0;
    /**
     * Final so the adapter built in onCreate keeps this same list; refresh clears it in place
     * rather than replacing it.
     */
    final List items = new ArrayList();
    SharedPreferences prefs;
    boolean enabled = true;
    /**
     * Read from the launching intent's pageValue extra and 0 when the extra is absent; Login sends
     * 0.
     */
    int pageValue = 0;
    private String appName = "";

    /**
     * Ten drawables handed to MenuRecyclerViewAdapter in this order; reordering them changes the
     * order of the menu grid's cells.
     */
    private int[] menuIcons = {R.drawable.ceo_corner, R.drawable.client_news, R.drawable.mylifeatmahle,
            R.drawable.client_album, R.drawable.my_rewards, R.drawable.favourites, R.drawable.company_contact, R.drawable.hrpolicy,
            R.drawable.employee_card, R.drawable.my_profile};

    /**
     * Turns the refresh spinner on, then POSTs clientid, uid, value (the count) and device to the
     * welcomeData URL and reads the reply as UTF-8 JSON. PostsResponseHandler receives the same
     * count along with the response. Needs prefs and swipeRefresh already assigned, which onCreate
     * does before posting the first load.
     */
    void loadWelcomeData(int count) {
        this.valueCount = count;
        Log.d(TAG, "in api call func ");
        this.swipeRefresh.setRefreshing(true);
        Log.d(TAG, " value of count " + count);
        Log.d(TAG, "client id " + this.prefs.getString("ClientId", ""));
        Log.d(TAG, "uid " + this.prefs.getString("EmployeeId", ""));
        Ion.with(this).load(getResources().getString(R.string.welcomeData)).setBodyParameter("clientid", this.prefs.getString("ClientId", "")).setBodyParameter("uid", this.prefs.getString("EmployeeId", "")).setBodyParameter("value", String.valueOf(count)).setBodyParameter("device", getResources().getString(R.string.device)).asJsonObject(Charset.forName("UTF-8")).setCallback(new PostsResponseHandler(this, count));
    }

    /**
     * Each value defaults to an empty string; onResume calls this so values written to the prefs
     * while the screen was in the background are picked up on return.
     */
    private void loadUserPrefs() {
        this.firstName = this.prefs.getString("FirstNameM", "");
        this.lastName = this.prefs.getString("LastNameM", "");
        this.email = this.prefs.getString("EmailM", "");
        this.company = this.prefs.getString("CompanyM", "");
        this.displayPicture = this.prefs.getString("DPM", "");
    }

    /**
     * A result code of 0 means success. A user-resolvable error shows the platform's fix dialog
     * with request code 9000 and returns false without closing; any other error finishes the
     * activity. Only a true result lets onCreate start RegistrationIntentService.
     */
    private boolean checkPlayServices() {
        boolean available = false;
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != 0) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(this, resultCode, 9000).show();
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
                available = false;
            }
        } else {
            available = true;
        }
        return available;
    }

    // Pull-to-refresh: clears the list and reloads from the start
    @Override
    public void onRefresh() {
        // Clearing and notifying before the reload keeps the adapter from showing old entries
        // while the new request is pending.
        this.items.clear();
        this.fragmentAdapter.notifyDataSetChanged();
        loadWelcomeData(0);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open menu grid first and only leaves the screen when the grid is already
        // hidden.
        if (this.gridLayout.getVisibility() == View.VISIBLE) {
            this.gridLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageValue = getIntent().getIntExtra("pageValue", 0);
        setContentView(R.layout.homepage);
        this.gridLayout = (LinearLayout) findViewById(R.id.gridLL);
        this.menuRecycler = (RecyclerView) findViewById(R.id.recyclerViewMenu);
        this.menuView = findViewById(R.id.viewMenu);
        this.menuView.setOnClickListener(new HideViewOnClickListener(this));
        this.menuRecycler.setHasFixedSize(true);
        this.menuLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        this.menuRecycler.setLayoutManager(this.menuLayoutManager);
        this.menuAdapter = new MenuRecyclerViewAdapter(this, this.menuIcons);
        this.menuRecycler.setAdapter(this.menuAdapter);
        this.menuAdapter.notifyDataSetChanged();
        this.locationHelper = new GpsTracker(this);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        this.fragmentRecycler = (RecyclerView) findViewById(R.id.fragmentRecyclerView);
        this.fragmentLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // GridSpanLookup sets, per position, how many of the two columns an item spans.
        this.fragmentLayoutManager.setSpanSizeLookup(new GridSpanLookup(this));
        this.fragmentRecycler.setLayoutManager(this.fragmentLayoutManager);
        // Pull-to-refresh calls onRefresh on this activity.
        this.swipeRefresh.setOnRefreshListener(this);
        // The adapter works on the items list itself, so changing items and then calling
        // notifyDataSetChanged is what updates the feed.
        this.fragmentAdapter = new ComplexRecyclerViewAdapter(this.items, this);
        this.fragmentRecycler.setAdapter(this.fragmentAdapter);
        this.adminImage = (ImageView) findViewById(R.id.adminImage);
        // Must be assigned before anything reads prefs; the refresh posted further down depends on
        // it.
        this.prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        this.email = this.prefs.getString("EmailM", "");
        // The key here is the value of the app_name string resource, not a fixed literal.
        this.appName = this.prefs.getString(getResources().getString(R.string.app_name), "");
        Log.d(TAG, "pagevalue" + this.pageValue);
        Log.d(TAG, "appName" + this.appName);
        Log.d(TAG, "email " + this.email);
        String employeeType = this.prefs.getString("type", "");
        Log.d(TAG, "employee type is " + employeeType);
        // Only admin or SubAdmin types, compared ignoring case, are switched to visible; nothing
        // here hides the image for other types, so their visibility comes from the layout.
        if (employeeType.equalsIgnoreCase("admin") || employeeType.equalsIgnoreCase("SubAdmin")) {
            this.adminImage.setVisibility(View.VISIBLE);
            Log.d(TAG, "hide admin options ");
        }
        Log.d("foooooooo", "app name" + this.appName);
        // Created here but registered only in onResume and removed again in onPause.
        this.registrationReceiver = new TokenSentReceiver(this);
        if (checkPlayServices()) {
            startService(new Intent(this, RegistrationIntentService.class));
        }
        // Posting to the refresh layout runs the first load from the view's message queue, after
        // onCreate has set every field.
        this.swipeRefresh.post(new HomeRefreshRunnable(this));
        // The early return skips the GPS prompt; no other setup follows it.
        if (this.locationHelper.canGetLocation()) {
            Log.d(TAG, "GPS is on");
            return;
        }
        Log.d(TAG, "GPS is off");
        if (!gpsPromptShown) {
            this.locationHelper.showGpsDisabledAlert();
            gpsPromptShown = true;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater();
        Log.d(TAG, "i m in onCreateOptionsMenu ");
        return true;
    }

    @Override
    protected void onDestroy() {
        // The tracker's location updates end with the screen that asked for them.
        ((android.location.LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationHelper);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.registrationReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration broadcasts arrive only while the screen is in front; the matching
        // unregister is in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.registrationReceiver, new IntentFilter("registrationComplete"));
        Log.d("MyTag", "OnResume");
        loadUserPrefs();
    }

    /**
     * Public with a single View parameter, the shape the framework needs for a click handler named
     * in a layout.
     */
    public void openAdmin(View view) {
        startActivity(new Intent(this, AdminMenu.class));
    }

    /**
     * Toggles the menu grid: VISIBLE becomes GONE, and any other state, INVISIBLE included,
     * becomes VISIBLE.
     */
    public void openMenu(View view) {
        Log.d(TAG, "open menu ");
        if (this.gridLayout.getVisibility() == View.VISIBLE) {
            this.gridLayout.setVisibility(View.GONE);
            Log.d(TAG, "gridll invisible ");
            return;
        }
        Log.d(TAG, "gridll visible ");
        this.gridLayout.setVisibility(View.VISIBLE);
    }
}
