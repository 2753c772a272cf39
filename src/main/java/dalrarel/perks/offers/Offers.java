/*
 * Activity that lists offers for the current category and the city saved in preferences, sorted by
 * distance from the device. onCreate reads the saved city, starts the offers request, sets up the
 * toolbar and reads a location fix. OffersResponseCallback then builds OfferItem rows using
 * distanceInKm and the stored fix and installs an OfferAdapter on the list. Picking another city
 * saves it and restarts this activity.
 */
package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dalrarel.perks.R;
import dalrarel.perks.Utils.AppConstants;
import dalrarel.perks.Utils.GpsTracker;

public class Offers extends AppCompatActivity{
	Toolbar toolbar;
	SharedPreferences prefs;
	/**
	 * Device fix from GpsTracker; both stay null when no location can be got, and
	 * locationUnavailable is then set.
	 */
	Double latitude,longitude;
	Boolean fetchEnabled = true;
	GpsTracker locationTracker;
	boolean locationUnavailable;
	String city;
	OfferAdapter offersAdapter;
	private LinearLayoutManager layoutManager;
	/**
	 * Filled by OffersResponseCallback with OfferItem objects and handed to OfferAdapter by
	 * reference.
	 */
	final List offers = new ArrayList();
	int selectedIndex = 0;
	String logTag = "Offers";

	RecyclerView recyclerView;

	private void setupToolbar() {
		toolbar = (Toolbar)findViewById(R.id.toolbar);
		toolbar.setVisibility(View.VISIBLE);

		toolbar.setTitle(AppConstants.categoryName);
		toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
		toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
	}

	/**
	 * Haversine distance on a sphere of radius 6371 km. Example: for points 0,0 and 0,1, lonDiff
	 * is 0.017453 rad and a ≈ 0.00007615, so c ≈ 0.017453 and the distance is about 111.19 km. A
	 * value under 1 km formats as ".50", which parseDouble still reads as 0.5. A null argument
	 * throws on unboxing; OffersResponseCallback catches that and keeps 0.0.
	 */
	public double distanceInKm(Double lat1, Double lon1,Double lat2, Double lon2) {
		Log.d("fooooooooo","distInKM func");
		double earthRadius = 6371;
		double lat1r = Math.toRadians(lat1);
		double lat2r = Math.toRadians(lat2);
		double latDiff = Math.toRadians(lat1 - lat2);
		double lonDiff = Math.toRadians(lon1 - lon2);

		double a =
				Math.sin(latDiff / 2) * Math.sin(latDiff / 2) +
						Math.cos(lat1r) * Math.cos(lat2r) *
								Math.sin(lonDiff / 2) * Math.sin(lonDiff / 2);

		// c is the central angle in radians. Multiplying it by earthRadius below gives kilometres.
		double c = 2 * Math.asin(Math.sqrt(a));

		Double distance = earthRadius * c;
		double distanceKm = c * earthRadius;
		// distanceKm and remainder feed only the log line; the returned value comes from distance.
		double remainder = distanceKm % 1000;
		Log.i("Radius Value", "" + distance + "   KM  " + distanceKm + " Meter   " + remainder);

		// Rounds to two decimals, e.g. 12.3456 becomes 12.35. Equal points give 0.0.
		// Formatted with '.' as the decimal point whatever the device locale, so that it parses.
		return Double.parseDouble(new DecimalFormat("##.00", DecimalFormatSymbols.getInstance(Locale.US)).format(distance));
	}
	/**
	 * Shows a progress dialog and posts the client id, employee id, device, category id and saved
	 * "City" to the showOffer endpoint, sending empty strings for missing preferences.
	 * OffersResponseCallback receives the favourite icon and location bar to attach the city menu
	 * to, and the dialog to dismiss.
	 */
	void fetchOffers(){
		Log.d(logTag,"i  m in api call ");

		ImageView favImage=(ImageView)findViewById(R.id.benepik_favimg);
		// Made visible because the city popups are anchored to this icon.
		favImage.setVisibility(View.VISIBLE);
		LinearLayout locationLl  = (LinearLayout)findViewById(R.id.locationLL);
		TextView locationName=(TextView)locationLl.findViewById(R.id.locationName);
		final ProgressDialog progressDialog = new ProgressDialog(Offers.this);
		progressDialog.setMessage("Please Wait...");
		progressDialog.show();

		Log.e("foooooooooooo", "the values are " + AppConstants.categoryName + " city " + city + " cate id " + AppConstants.categoryId+ "clientId "+ prefs.getString("ClientId", "") + "employee id "+prefs.getString("EmployeeId", ""));
		Ion.with(this)
				.load(getResources().getString(R.string.showOffer))
				.setBodyParameter("clientid", prefs.getString("ClientId", ""))
				.setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
				.setBodyParameter("device", getResources().getString(R.string.device))
				.setBodyParameter("categoryid", AppConstants.categoryId)
				.setBodyParameter("location", prefs.getString("City",""))
				.asJsonObject()
				.setCallback(new OffersResponseCallback(Offers.this,favImage,locationLl,progressDialog));


	}// end offer api call()
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offers);
		recyclerView = (RecyclerView)findViewById(R.id.offersList);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// Must be set before fetchOffers, which reads it, and before any city menu listener writes
		// through it.
		prefs = getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
		city = prefs.getString("City", "");
		Log.e(logTag, city);
		TextView locationName=(TextView)findViewById(R.id.locationName);
		locationName.setText(city);
		// The request starts before the fix is read; the reply handler then reads latitude,
		// longitude and locationUnavailable.
		fetchOffers();
		setupToolbar();
		locationTracker = new GpsTracker(this);

		if(locationTracker.canGetLocation()){

			latitude = locationTracker.getLatitude();
			longitude = locationTracker.getLongitude();
			Log.d("fooooooooo","current latitude and longitude"+latitude+" "+longitude);

		}
		else {
			// With this flag set, OffersResponseCallback gives every offer distance 0.0.
			locationUnavailable = true;
		}



	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;

		switch(item.getItemId())
		{
			case android.R.id.home:
				finish();
				ret = true;
				break;
			default:
				break;
		}
		return ret;
	}

	@Override
	protected void onDestroy() {
		// The tracker's location updates end with the screen that asked for them.
		((android.location.LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationTracker);
		super.onDestroy();
	}

}// end  offers
