/*
 * Tests the event list screen against the stub server: registering and unregistering for an event
 * from its row, which also writes the event into the calendar, paging and refreshing the list, a
 * failed list reply, and opening an event's details and its full-size picture. events builds a
 * paged reply, and open builds EventMenu and waits for its list. confirm clicks the positive
 * button of the latest alert and drains the main looper, so work posted by that click runs before
 * the next assertion. setUp stores EmployeeId 42, which the registration request sends as uuid.
 */
package dalrarel.perks.event;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;
import dalrarel.perks.communication.FullImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventMenuTest {
    /**
     * List and register sit under /webservices/link_library while unregister uses
     * /webservices/beconnect, so the same eventregistration.php name under two prefixes lets the
     * test tell the two calls apart.
     */
    private static final String LIST = "/webservices/link_library/displayEventByValue.php";
    private static final String REGISTER = "/webservices/link_library/eventregistration.php";
    private static final String UNREGISTER = "/webservices/beconnect/link_library/eventregistration.php";
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Each number n gives an event with eventId Eventn and title "Talk n", open for registration
     * and not yet registered (registerValue 0); total is the total_events count, independent of
     * how many events this page holds.
     */
    private static String events(int total, int... numbers) {
        StringBuilder posts = new StringBuilder();
        for (int n : numbers) {
            posts.append(posts.length() == 0 ? "" : ",").append("{\"eventId\":\"Event").append(n).append("\",\"eventTitle\":\"Talk ").append(n)
                    .append("\",\"imageName\":\"\",\"venue\":\"Hall\",\"eventTime\":\"20 Dec 2026 10:30 AM\",\"description\":\"<p>About</p>\","
                            + "\"createdDate\":\"2026-12-01\",\"userDetail\":\"HR\",\"eventtimeexpire\":\"0\",\"status\":\"Active\","
                            + "\"registerValue\":\"0\",\"registration\":\"yes\"}");
        }
        return "{\"success\":1,\"message\":\"ok\",\"total_events\":" + total + ",\"posts\":[" + posts + "]}";
    }

    /**
     * Waits until the list holds exactly count events, so a test goes on only after the first page
     * is in.
     */
    private EventMenu open(int count) {
        EventMenu menu = Robolectric.buildActivity(EventMenu.class).setup().get();
        TestServer.await(() -> menu.events.size() == count);
        return menu;
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    @Test
    @Config(qualifiers = "de")
    public void registersAndUnregistersForAnEventAndAddsItToTheCalendar() {
        // The calendar insert checked below needs WRITE_CALENDAR, so it is granted before the
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        server.reply(LIST, events(1, 7));
        EventMenu menu = open(1);
        // The row is the parent of the title view, so the register and unregister buttons are
        // looked up within that row only.
        View row = (View) Views.withText(menu.findViewById(R.id.eventRecyclerView), "Talk 7").getParent();
        View register = row.findViewById(R.id.desc_eventRegister);
        View unregister = row.findViewById(R.id.desc_eventUnRegister);
        // A not-yet-registered event shows register and hides unregister.
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals(View.GONE, unregister.getVisibility());

        server.reply(REGISTER, "{\"success\":1,\"msg\":\"Registered\"}");
        register.performClick();
        confirm();
        TestServer.await(() -> unregister.getVisibility() == View.VISIBLE);
        assertEquals("Event7", server.last(REGISTER).get("eid"));
        assertEquals("42", server.last(REGISTER).get("uuid"));
        // eventTime's day and time in the default time zone as epoch milliseconds;
        // GregorianCalendar months count from zero, hence Calendar.DECEMBER rather than 12.
        long start = new GregorianCalendar(2026, Calendar.DECEMBER, 20, 10, 30).getTimeInMillis();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(menu.getContentResolver()).getInsertStatements();
        assertFalse(inserts.isEmpty());
        // Only inserts carrying DTSTART are checked as the event; any other insert is passed over
        // by this loop.
        for (ShadowContentResolver.InsertStatement insert : inserts) {
            ContentValues values = insert.getContentValues();
            if (values.containsKey(CalendarContract.Events.DTSTART)) {
                assertEquals(start, (long) values.getAsLong(CalendarContract.Events.DTSTART));
                assertEquals(1, (int) values.getAsInteger(CalendarContract.Events.CALENDAR_ID));
                assertEquals(TimeZone.getDefault().getID(), values.getAsString(CalendarContract.Events.EVENT_TIMEZONE));
            }
        }
        // The toast keeps the JSON quotes around msg; after success the buttons swap, register
        // hidden and unregister shown.
        assertEquals("\"Registered\"", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, register.getVisibility());

        server.reply(UNREGISTER, "{\"success\":1,\"msg\":\"Unregistered\"}");
        unregister.performClick();
        confirm();
        // Unregister posts to its own path with the same eid and swaps the buttons back.
        TestServer.await(() -> register.getVisibility() == View.VISIBLE);
        assertEquals("Event7", server.last(UNREGISTER).get("eid"));
        assertEquals(View.GONE, unregister.getVisibility());
    }

    @Test
    public void refreshAndPagingAskForTheRightEventsAndStopTheirSpinner() {
        // Two of three events fill the first page.
        server.reply(LIST, events(3, 1, 2));
        EventMenu menu = open(2);
        assertFalse(menu.refreshLayout.isRefreshing());
        // The first page asks from value 0; later pages ask from the number already loaded.
        assertEquals("0", server.last(LIST).get("value"));

        server.reply(LIST, events(3, 3));
        // Scrolling to the end fetches the third event with value 2.
        menu.recyclerView.scrollBy(0, 1000);
        TestServer.await(() -> menu.events.size() == 3);
        assertEquals("2", server.last(LIST).get("value"));

        server.reply(LIST, events(3, 1, 2));
        // Refresh drops the loaded items: the list returns to two and the request starts again
        // from 0.
        menu.onRefresh();
        TestServer.await(() -> menu.events.size() == 2 && !menu.refreshLayout.isRefreshing());
        assertEquals("0", server.last(LIST).get("value"));
        server.reply(LIST, events(3, 3));
        // Scrolling back to the top and down again reaches the end anew, and paging after a
        // refresh again asks from 2.
        menu.recyclerView.scrollTo(0, 0);
        menu.recyclerView.scrollBy(0, 1000);
        TestServer.await(() -> menu.events.size() == 3);
        assertEquals("2", server.last(LIST).get("value"));
    }

    @Test
    public void aFailedListSaysWhyAndCloses() {
        // A success 0 reply turns its message into the alert title, and confirming that alert
        // finishes the activity.
        server.reply(LIST, "{\"success\":0,\"message\":\"No events yet\"}");
        EventMenu menu = Robolectric.buildActivity(EventMenu.class).setup().get();
        // The await waits for the progress dialog to close, after which the alert is the latest
        // dialog.
        TestServer.await(() -> !menu.progressDialog.isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No events yet", shadowOf(alert).getTitle().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void anEventOpensWithItsDetails() {
        server.reply(LIST, events(1, 1));
        EventMenu menu = open(1);
        Views.withText(menu.findViewById(R.id.eventRecyclerView), "Talk 1").performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(EventDescription.class.getName(), intent.getComponent().getClassName());

        // The fixture's imageName is empty, so a URL is set on the captured intent before building
        // the details screen; the image click below forwards it to FullImage as image.
        intent.putExtra("imageName", "http://localhost:8089/talk.png");
        EventDescription details = Robolectric.buildActivity(EventDescription.class, intent).setup().get();
        assertEquals("Talk 1", ((TextView) details.findViewById(R.id.desc_eventTitle)).getText().toString());
        assertEquals("Hall", ((TextView) details.findViewById(R.id.desc_eventVenu)).getText().toString());
        assertEquals("HR", ((TextView) details.findViewById(R.id.eventAuthorName)).getText().toString());
        // The HTML description reaches the WebView as is, tags included.
        assertEquals("<p>About</p>", shadowOf((WebView) details.findViewById(R.id.desc_eventWeb)).getLastLoadData().data);

        details.findViewById(R.id.desc_evventImage).performClick();
        Intent image = shadowOf(details).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), image.getComponent().getClassName());
        assertEquals("http://localhost:8089/talk.png", image.getStringExtra("image"));
    }
}
