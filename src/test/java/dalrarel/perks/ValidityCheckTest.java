/*
 * Drives the session-validity service against a local test server and checks both outcomes of its
 * /appConfiguration call. setUp leaves a logged-in profile and one stored favourite, and lists the
 * service as running. Each test starts the service and waits for it to stop itself, then reads the
 * preferences, the favourites table and the next started activity. A reply with success 0 must log
 * out, empty the favourites and open ExpiredUser over a cleared task. A reply with success 1 must
 * change nothing, and a last test checks the update screen's store link.
 */
package dalrarel.perks;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import dalrarel.perks.Utils.FavouriteDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ValidityCheckTest {
    @Rule
    public final TestServer server = new TestServer();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("MyProfile", 0);
        // commit writes the values before it returns, so the service sees them when it starts; "y"
        // is the login flag that the expired case must turn into "n".
        prefs.edit().putString("IsLoggedInM", "y").putString("ClientId", "7").putString("EmployeeId", "42").commit();
        // One favourite row gives the two verdicts something to compare: the count must drop to 0
        // on expiry and stay at 1 when the session is valid.
        new FavouriteDbHelper(app, "fav", 1).insertDeal("5", "9", "0", "0", "", "Cafe", "", "", "10", "Food");
        // Ion hands a service its reply only while the activity manager lists it as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, ExpiredActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    @Test
    public void anExpiredVerdictEndsTheSessionAndShowsTheExpiredScreen() {
        server.reply("/appConfiguration", "{\"success\":0,\"message\":\"expired\"}");
        ExpiredActivity service = Robolectric.buildService(ExpiredActivity.class).create().get();
        // The service stopping itself marks the end of its work, and every assertion below depends
        // on that work being done.
        TestServer.await(() -> shadowOf(service).isStoppedBySelf());

        // The uid field must carry EmployeeId 42 from the profile, not ClientId 7.
        assertEquals("42", server.last("/appConfiguration").get("uid"));
        assertEquals("n", prefs.getString("IsLoggedInM", ""));
        assertEquals(0, new FavouriteDbHelper(app, "fav", 1).getCount());
        Intent expired = shadowOf(app).getNextStartedActivity();
        assertEquals(ExpiredUser.class.getName(), expired.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set so that the expired screen replaces the task
        // instead of sitting on top of the screens already open.
        assertTrue((expired.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Building ExpiredUser from the very intent the service sent checks that the screen can
        // start from it.
        Robolectric.buildActivity(ExpiredUser.class, expired).setup();
    }

    @Test
    public void aValidVerdictKeepsTheSession() {
        server.reply("/appConfiguration", "{\"success\":1}");
        ExpiredActivity service = Robolectric.buildService(ExpiredActivity.class).create().get();
        TestServer.await(() -> shadowOf(service).isStoppedBySelf());

        assertEquals("y", prefs.getString("IsLoggedInM", ""));
        assertEquals(1, new FavouriteDbHelper(app, "fav", 1).getCount());
        // null means the valid verdict started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theUpdateButtonOpensThisAppsStorePage() {
        AppUpdate update = Robolectric.buildActivity(AppUpdate.class).setup().get();
        update.findViewById(R.id.updateButton).performClick();
        Intent store = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market link must name the app's own package id.
        assertEquals("market://details?id=dalrarel.perks", store.getDataString());
    }
}
