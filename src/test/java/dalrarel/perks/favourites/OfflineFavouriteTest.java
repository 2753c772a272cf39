/*
 * Tests the saved-favourites screen, which lists deals written straight into the FavouriteDbHelper
 * database. It shows each deal's distance from the device, opens a deal's details, and removes
 * deals through the /removeFav request. setUp stores the profile, places the device and opens the
 * database the activity reads, so save writes the rows before the activity is built. When the last
 * deal is removed, or none was saved, an alert says so, and confirming it finishes the activity.
 */
package dalrarel.perks.favourites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.Views;
import dalrarel.perks.offers.OfferDetails;
import dalrarel.perks.offers.OffersTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineFavouriteTest {
    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestServer server = new TestServer();
    private FavouriteDbHelper favourites;

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
        // Device at 18.52, 73.85; the first deal at 18.53, 73.85 is 0.01 degree of latitude away,
        // about 1.11 km, the distance the list shows.
        OffersTest.placeDevice(18.52, 73.85);
        favourites = new FavouriteDbHelper(app, "fav", 1);
    }

    private void save() {
        // Deal 11 of branch 21 sits at 18.53, 73.85, while the second deal has empty coordinates.
        favourites.insertDeal("11", "21", "18.53", "73.85", "http://localhost:8089/a.png", "Spice Hub", "MG Road", "Koregaon Park", "20% off", "Dining");
        favourites.insertDeal("12", "22", "", "", "http://localhost:8089/b.png", "Book Nook", "FC Road", "Deccan", "Buy 2 get 1", "Books");
    }

    @Test
    public void listsTheSavedDealsWithTheirDistanceAndOpensOne() {
        save();
        OfflineFavourite activity = Robolectric.buildActivity(OfflineFavourite.class).setup().get();
        View list = activity.findViewById(R.id.offersList);
        assertNotNull(Views.withText(list, "Buy 2 get 1"));
        // The distance is shown with two decimals and a km suffix.
        assertNotNull(Views.withText(list, "1.11km"));

        // Tapping the offer text opens OfferDetails carrying the stored address, offer, category
        // and latitude.
        Views.withText(list, "20% off").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfferDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("MG Road", next.getStringExtra("fullAddress"));
        assertEquals("20% off", next.getStringExtra("perOffer"));
        assertEquals("Dining", next.getStringExtra("category"));
        assertEquals("18.53", next.getStringExtra("latitude"));
    }

    @Test
    public void removingEveryDealEmptiesTheListAndClosesIt() {
        save();
        // One registered reply answers every removal.
        server.reply("/removeFav", "{\"success\":1}");
        OfflineFavourite activity = Robolectric.buildActivity(OfflineFavourite.class).setup().get();
        View list = activity.findViewById(R.id.offersList);
        ((View) Views.withText(list, "20% off").getParent()).findViewById(R.id.benepik_favimg).performClick();
        TestServer.await(() -> activity.favourites.size() == 1);
        assertEquals("21", server.last("/removeFav").get("branchid"));
        assertEquals("11", server.last("/removeFav").get("dealid"));
        // Removal also deletes the row from the database, leaving one.
        assertEquals(1, favourites.getCount());

        ((View) Views.withText(list, "Buy 2 get 1").getParent()).findViewById(R.id.benepik_favimg).performClick();
        TestServer.await(() -> activity.favourites.isEmpty());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have not added any offer in Favourites", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void removingTwoDealsBeforeTheServerAnswersDropsBoth() {
        save();
        server.reply("/removeFav", "{\"success\":1}");
        OfflineFavourite activity = Robolectric.buildActivity(OfflineFavourite.class).setup().get();
        View list = activity.findViewById(R.id.offersList);
        ((View) Views.withText(list, "20% off").getParent()).findViewById(R.id.benepik_favimg).performClick();
        ((View) Views.withText(list, "Buy 2 get 1").getParent()).findViewById(R.id.benepik_favimg).performClick();
        TestServer.await(() -> activity.favourites.isEmpty());
        assertEquals("You have not added any offer in Favourites", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void withNoFavouritesItSaysSoAndCloses() {
        // No deals are saved and no reply is registered, yet the alert is already up once the
        // activity is set up.
        OfflineFavourite activity = Robolectric.buildActivity(OfflineFavourite.class).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You have not added any offer in Favourites", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
