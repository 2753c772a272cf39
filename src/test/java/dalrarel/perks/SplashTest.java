/*
 * Checks where the start screen sends the user. Without "IsLoggedInM" = "y" it opens Login,
 * finishes, and starts no service. A logged-in user gets the ExpiredActivity service, a "/getFav"
 * post with client and employee ids, favourites saved in the "fav" database, and HomePage on page
 * 0. Offline, a continue view opens Card instead. logIn writes the preferences a case needs before
 * the activity is built.
 */
package dalrarel.perks;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.card.Card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * One favourite in the shape "/getFav" returns. The partial-reply test renames its "category"
     * key so that one expected key is missing.
     */
    static final String FAVOURITES = "{\"success\":1,\"posts\":[{\"deal_id\":\"5\",\"branch_id\":\"9\",\"latitude\":\"28.6\","
            + "\"longitude\":\"77.2\",\"path\":\"http://localhost:8089/deal.png\",\"merchant_name\":\"Cafe\",\"address\":\"Main St\","
            + "\"branch_name\":\"Central\",\"city\":\"Delhi\",\"percentage_offer\":\"10\",\"category\":\"Food\"}]}";
    @Rule
    public final TestServer server = new TestServer();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
    }

    private void logIn() {
        context.getSharedPreferences("MyProfile", 0).edit().putString("IsLoggedInM", "y")
                .putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    @Test
    public void aUserNotLoggedInGoesToLogin() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(Login.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A logged-out start starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aLoggedInUserGetsTheValidityCheckAndFavouritesThenHome() {
        logIn();
        server.reply("/getFav", FAVOURITES);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ExpiredActivity.class.getName(), service.getComponent().getClassName());
        // Finishing is the sign that the favourites reply was handled and home was started.
        TestServer.await(splash::isFinishing);
        Map<String, String> form = server.last("/getFav");
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("employeeid"));
        // A count of 1 shows the single posted favourite was written to the "fav" database opened
        // at version 1.
        assertEquals(1, new FavouriteDbHelper(context, "fav", 1).getCount());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
        // The -1 default separates a missing extra from the expected 0.
        assertEquals(0, home.getIntExtra("pageValue", -1));
    }

    @Test
    public void homeOpensWhenTheFavouritesFailOrLackAKey() {
        logIn();
        // No "/getFav" reply is set, so TestServer answers 404 with an empty body, and home must
        // still open.
        Splash failed = Robolectric.buildActivity(Splash.class).setup().get();
        TestServer.await(failed::isFinishing);
        assertEquals(HomePage.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());

        server.reply("/getFav", FAVOURITES.replace("\"category\":\"Food\"", "\"kind\":\"Food\""));
        Splash partial = Robolectric.buildActivity(Splash.class).setup().get();
        TestServer.await(partial::isFinishing);
        assertEquals(HomePage.class.getName(), shadowOf(partial).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheContinueViewOpensTheCard() {
        logIn();
        // Null active network info makes the device look offline, so the offline panel must show
        // and no request is awaited.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.offline).getVisibility());
        splash.findViewById(R.id.splashContinue).performClick();
        assertEquals(Card.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
