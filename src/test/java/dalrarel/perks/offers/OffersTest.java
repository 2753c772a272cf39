/*
 * Robolectric tests for the Offers screen, driven by a stubbed reply to /showOffer and a faked GPS
 * fix. setUp seeds the profile preferences, the static category in AppConstants and the device
 * position before each test, then registers a three-merchant reply that individual tests override
 * when they need another outcome. Each test builds the activity and waits for its adapter or a
 * dialog to appear. It then checks what was sent, how offers are ordered and labelled, and where
 * taps lead.
 */
package dalrarel.perks.offers;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Utils.AppConstants;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    @Rule
    public final TestServer server = new TestServer();
    private SharedPreferences prefs;

    /** Gives the device a GPS fix and the location permissions. */
    public static void placeDevice(double latitude, double longitude) {
        Context app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so the screen can read the fix without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // Only GPS is left enabled, so the last known fix set below is the one an enabled-provider
        // lookup finds.
        manager.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /**
     * Builds one merchant JSON object whose id is "2" prefixed to dealId, so dealId "2" yields
     * branch id "22", the branchId the click test expects.
     */
    private static String merchant(String dealId, String offerHead, String latitude, String longitude) {
        return "{\"dealId\":\"" + dealId + "\",\"id\":\"2" + dealId + "\",\"image\":\"http://localhost:8089/" + dealId + ".png\","
                + "\"offerHead\":\"" + offerHead + "\",\"latitude\":\"" + latitude + "\",\"longitude\":\"" + longitude + "\","
                + "\"name\":\"Branch " + dealId + "\",\"category\":\"Dining\",\"address\":\"Street " + dealId + "\",\"merchantName\":\"Shop " + dealId + "\"}";
    }

    @Before
    public void setUp() throws Exception {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        prefs.edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
        // These are static fields, so they are set on every run rather than relying on state left
        // by an earlier test.
        AppConstants.categoryName = "Dining";
        AppConstants.categoryId = "3";
        placeDevice(18.52, 73.85);
        // Deal 1 sits 0.08 degrees of latitude north of the device and deal 2 sits 0.01 degrees
        // north. Deal 3 has the non-numeric position "top", and its image URL is stripped to an
        // empty string.
        server.reply("/showOffer", "{\"success\":1,\"message\":\"ok\",\"posts\":{\"city\":[\"Pune\",\"Delhi\"],\"merchant\":["
                + merchant("1", "Far deal", "18.60", "73.85") + "," + merchant("2", "Near deal", "18.53", "73.85") + ","
                + merchant("3", "Top deal", "top", "top").replace("http://localhost:8089/3.png", "") + "]}}");
    }

    @Test
    public void listsTheCategorysOffersNearestFirstAndOpensOne() {
        // A German default locale would format decimals with a comma, yet the distance labels
        // below are still expected with a dot.
        Locale.setDefault(Locale.GERMANY);
        ActivityController<Offers> screen = Robolectric.buildActivity(Offers.class).setup();
        Offers activity = screen.get();
        TestServer.await(() -> activity.offersAdapter != null);
        assertEquals("3", server.last("/showOffer").get("categoryid"));
        assertEquals("42", server.last("/showOffer").get("employeeid"));
        // The expected order puts the offer without usable coordinates first, then the others by
        // rising distance from the device.
        assertEquals("Top deal", ((OfferItem) activity.offers.get(0)).offerHead);
        assertEquals("Near deal", ((OfferItem) activity.offers.get(1)).offerHead);
        assertEquals("Far deal", ((OfferItem) activity.offers.get(2)).offerHead);
        View list = activity.findViewById(R.id.offersList);
        // 0.01 degrees of latitude is about 1.11 km and 0.08 degrees about 8.9 km, so these labels
        // belong to deals 2 and 1.
        assertNotNull(Views.withText(list, "1.11 km"));
        assertNotNull(Views.withText(list, "8.9 km"));

        ((View) Views.withText(list, "Near deal").getParent().getParent()).performClick();
        // The tap went to the row two levels above the title text. The started screen must carry
        // the tapped merchant's deal, branch, category, address and headline as extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("dealId"));
        assertEquals("22", next.getStringExtra("branchId"));
        assertEquals("Dining", next.getStringExtra("category"));
        assertEquals("Street 2", next.getStringExtra("fullAddress"));
        assertEquals("Near deal", next.getStringExtra("perOffer"));

        // Closing the screen ends the location updates its tracker asked for.
        ShadowLocationManager manager = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // The screen must have registered at least one location listener while open, otherwise the
        // emptiness check after destroy would prove nothing.
        assertFalse(manager.getLocationUpdateListeners().isEmpty());
        screen.destroy();
        assertTrue(manager.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void theCityMenuSwitchesCity() {
        Offers activity = Robolectric.buildActivity(Offers.class).setup().get();
        TestServer.await(() -> activity.offersAdapter != null);
        // Tapping the location bar opens a popup with one item per city from the reply.
        activity.findViewById(R.id.locationLL).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        // Choosing the second item, "Delhi", must store it as the City preference, start Offers
        // again and finish this instance.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));

        assertEquals("Delhi", prefs.getString("City", ""));
        assertEquals(Offers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noOfferInTheCityIsToldAndTheCachedCitiesStayOnOffer() {
        // The city and the cached city array are stored before launch because the non-success
        // reply below carries no city list.
        prefs.edit().putString("City", "Pune").putString("cityJsonArray", "[\"Pune\",\"Delhi\"]").commit();
        server.reply("/showOffer", "{\"success\":0,\"message\":\"none\"}");
        Offers activity = Robolectric.buildActivity(Offers.class).setup().get();
        TestServer.await(() -> "No deal found.".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The message combines the category name with the stored city.
        assertEquals("No offer in Dining at Pune", shadowOf(alert).getMessage().toString());
        assertEquals("Pune", server.last("/showOffer").get("location"));

        activity.findViewById(R.id.locationLL).performClick();
        // The two menu items here can only come from the cached array.
        assertEquals(2, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
    }

    @Test
    public void anEmptyOrFailedListStopsTheWaiting() {
        // An empty merchant list must still dismiss the dialog that was showing right after setup.
        server.reply("/showOffer", "{\"success\":1,\"posts\":{\"city\":[\"Pune\"],\"merchant\":[]}}");
        Robolectric.buildActivity(Offers.class).setup();
        Dialog empty = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !empty.isShowing());

        // A body that is not JSON must dismiss the dialog too and show the generic error toast.
        server.reply("/showOffer", "not json");
        Robolectric.buildActivity(Offers.class).setup();
        Dialog failed = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !failed.isShowing());
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
    }
}
