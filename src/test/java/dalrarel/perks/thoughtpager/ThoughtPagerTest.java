/*
 * Robolectric tests for ThoughtPager, which shows one thought per ViewPager page and fetches
 * thoughts by offset from the stubbed thoughts endpoint. One test pages forward to trigger the
 * next load. The other checks that a non-success reply shows an alert whose OK button closes the
 * screen.
 */
package dalrarel.perks.thoughtpager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThoughtPagerTest {
    private static final String URL = "/webservices/link_library/getAllThoughts.php";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").commit();
    }

    static String thought(String message) {
        return "{\"thoughtId\":\"1\",\"message\":\"" + message + "\",\"thoughtImage\":\"\",\"createdBy\":\"HR\",\"createdDate\":\"01 Dec\"}";
    }

    private static ThoughtPager open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThoughtPager.class).putExtra("Thoughts", "homeThoughts");
        return Robolectric.buildActivity(ThoughtPager.class, intent).setup().get();
    }

    @Test
    public void showsOneThoughtPerPageAndLoadsMoreAtTheLastPage() {
        // totals is 3 but this page carries two thoughts, so one remains.
        server.reply(URL, "{\"success\":1,\"message\":\"ok\",\"totals\":3,\"posts\":[" + thought("Smile") + "," + thought("Be kind") + "]}");
        ThoughtPager activity = open();
        TestServer.await(() -> activity.thoughtList.size() == 2 && Views.withText(activity.viewPager, "Smile") != null);
        assertEquals("7", server.last(URL).get("clientid"));
        assertEquals("0", server.last(URL).get("value"));

        server.reply(URL, "{\"success\":1,\"message\":\"ok\",\"totals\":3,\"posts\":[" + thought("Rest well") + "]}");
        // Moving to page index 1, the last one loaded, asks for more. The offset sent is the 2
        // thoughts already held.
        activity.viewPager.setCurrentItem(1);
        TestServer.await(() -> activity.thoughtList.size() == 3);
        assertEquals("2", server.last(URL).get("value"));
        assertNotNull(Views.withText(activity.viewPager, "Be kind"));
    }

    @Test
    public void failureShowsTheMessageAndOkClosesTheScreen() {
        server.reply(URL, "{\"success\":0,\"message\":\"No thought yet\"}");
        ThoughtPager activity = open();
        // ProgressDialog is itself an AlertDialog, so the wait excludes it to find the message
        // alert.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pending main-looper work is run so the OK click has taken effect before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
