/*
 * Shows the favourite offers saved in the local database. onCreate opens the database, reads the
 * current position if location is available, sets up the list and calls loadFavourites.
 * loadFavourites rebuilds OfferItems from parallel column lists, computes each distance and
 * installs a FavouritesAdapter on the shared list. onResume shows a dialog that finishes the
 * screen when the database holds no favourites, and onDestroy stops the location updates.
 */
package dalrarel.perks.favourites;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.Utils.GpsTracker;
import dalrarel.perks.offers.Offers;
import dalrarel.perks.offers.OfferItem;

public class OfflineFavourite extends AppCompatActivity {

    RecyclerView recyclerView;
    String email;
    FavouriteDbHelper database;
    Context context;
    /**
     * Static field shared across instances; loadFavourites replaces it each time it runs.
     */
    public static RecyclerView.Adapter adapter;
    private Toolbar toolbar;
    /**
     * Passed by reference to the adapter, so the adapter's removals shrink this same list.
     */
    List favourites = new ArrayList();
    Offers offers = new Offers();
    GpsTracker locationHelper;
    String distance;
    Double latitude;
    Double longitude;
    /**
     * Set when no location is available; latitude and longitude then stay null and every deal gets
     * distance 0.0.
     */
    boolean noLocation;
    String logTag = "OfflineFavourites";
    private int actionBarHeight;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Favourites");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void loadFavourites() {
        // Each call returns one database column as a list. The lists are read in parallel, so
        // index i across all ten must describe the same saved deal, and the size of dealId sets
        // the loop count.
        ArrayList dealId = database.getTextList(0);
        ArrayList branchId = database.getTextList(1);
        ArrayList latitude = database.getTextList(2);
        ArrayList longitude = database.getTextList(3);
        ArrayList dealImage = database.getTextList(4);
        ArrayList merchantName = database.getTextList(5);
        ArrayList fullAddress = database.getTextList(6);
        ArrayList branchLocation = database.getTextList(7);
        ArrayList name = database.getTextList(8);
        ArrayList category = database.getTextList(9);
        for (int i = 0; i < dealId.size(); i++) {
            OfferItem item = new OfferItem();
            item.dealId = (String) dealId.get(i);
            item.branchId = (String) branchId.get(i);
            item.latitude = (String) latitude.get(i);
            item.longitude = (String) longitude.get(i);
            item.dealImage = (String) dealImage.get(i);
            item.merchantName = (String) merchantName.get(i);
            item.category = (String) category.get(i);
            item.fullAddress = (String) fullAddress.get(i);
            item.branchLocation = (String) branchLocation.get(i);
            item.name = (String) name.get(i);

            try {
                // Needs a known location and at least one non-empty coordinate. If one coordinate
                // is empty and the other is set, Double.valueOf throws and the catch leaves
                // item.distance unset. If both are empty, the else branch stores 0.0, which the
                // adapter treats as a hidden distance.
                if (!noLocation && (!((String) latitude.get(i)).equals("") || !((String) longitude.get(i)).equals(""))) {
                    Double dealLatitude = Double.valueOf((String) latitude.get(i));
                    Double dealLongitude = Double.valueOf((String) longitude.get(i));
                    // distance is an activity field reused across iterations; each branch assigns
                    // it before it is parsed below.
                    distance = String.valueOf(offers.distanceInKm(this.latitude, this.longitude, dealLatitude, dealLongitude));
                } else {
                    distance = "0.0";
                    item.distance = Double.valueOf(distance);
                    Log.d(logTag, "Distance of deal with empty " + this.distance);
                }
                item.distance = Double.valueOf(distance);
                Log.d(logTag, "Distance of deal  " + this.distance);

            } catch (Exception e) {
                e.printStackTrace();
            }

            Log.d(logTag, "favourites values a " + dealId.get(i) + " " + branchId.get(i) + " " + latitude.get(i) + " " + longitude.get(i) + " "
                    + dealImage.get(i) + " " + merchantName.get(i) + " " + fullAddress.get(i) + " " +
                    branchLocation.get(i) + " " + name.get(i) + " " + category.get(i));
            favourites.add(item);
        }
        // The adapter shares the favourites list and this activity's position; it is built only
        // after the loop so every row is present at first layout.
        adapter = new FavouritesAdapter(OfflineFavourite.this, favourites, this.latitude, this.longitude);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.offers);

        TypedValue tv = new TypedValue();
        this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
        // Opened with the same name and version string that FavouritesAdapter uses, so both see
        // the same saved favourites.
        database = new FavouriteDbHelper(this, "fav", Integer.parseInt(getString(R.string.dbh_version)));
        setupToolbar();

        context = OfflineFavourite.this;
        locationHelper = new GpsTracker(context);
        // The position is read once here and not refreshed while the screen is open; without
        // location, noLocation is set and the coordinates stay null.
        if (locationHelper.canGetLocation()) {// first check whether GPS is enabled
            latitude = locationHelper.getLatitude();
            longitude = locationHelper.getLongitude();
            Log.d(logTag, "current latitude and longitude in fav" + latitude + " " + longitude);
        } else {
            noLocation = true;
        }

        Log.d(logTag, "i m in OfflineFavourites ");
        recyclerView = (RecyclerView) findViewById(R.id.offersList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(false);
        recyclerView.setPadding(0, 0, 0, 0);
        // Must run after the location read and the recyclerView setup, since it reads the position
        // and installs the adapter on the list.
        loadFavourites();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow finishes the screen; every other menu item is also reported as
        // handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();


        context = OfflineFavourite.this;

        email = context.getSharedPreferences("MyProfile", Context.MODE_PRIVATE).getString("EmailM", "");

        // Checked on every resume, including the first after onCreate, so an empty database shows
        // the non-cancelable dialog that closes the screen.
        if (database.getCount() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    OfflineFavourite.this);
            builder.setCancelable(false).setTitle("You have not added any offer in Favourites")
                    .setPositiveButton("OK", new CloseOnClickListener(this));

            builder.create().show();
        }
    }

    @Override
    protected void onDestroy() {
        // The tracker's location updates end with the screen that asked for them.
        ((android.location.LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationHelper);
        super.onDestroy();
    }
}
