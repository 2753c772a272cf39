/*
 * Robolectric tests for the notice board list and the single-notice page. A local page() builds
 * replies for the notice URL. The list test checks the posted form and the extras passed to
 * NoticeOne for the tapped notice. The paging test checks that refresh resets the offset to 0 and
 * replaces the list, and that scrolling asks for an offset equal to the number of notices shown,
 * even after a failed page. The last test drives NoticeOne with a hand-built intent and checks
 * that its WebView stays on the given page.
 */
package dalrarel.perks.notice;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeBoardTest {
    private static final String URL = "/webservices/beconnect/link_library/displayNoticeByValue.php";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /**
     * Joins one notice object per title, adding a comma before all but the first. Each fileName is
     * built from its title, so "Parking" points to Parking.html. total_notices is independent of
     * the count, so page(11, ten titles) leaves one notice still to fetch.
     */
    static String page(int total, String... titles) {
        StringBuilder posts = new StringBuilder();
        for (String title : titles) {
            posts.append(posts.length() == 0 ? "" : ",").append("{\"noticeTitle\":\"").append(title)
                    .append("\",\"fileName\":\"http://localhost:8089/").append(title)
                    .append(".html\",\"publishingTime\":\"01 Dec\"}");
        }
        return "{\"success\":1,\"message\":\"ok\",\"total_notices\":" + total + ",\"posts\":[" + posts + "]}";
    }

    @Test
    public void listsNoticesAndOpensTheTappedOne() {
        server.reply(URL, page(2, "Holiday", "Parking"));
        NoticeBoard activity = Robolectric.buildActivity(NoticeBoard.class).setup().get();
        TestServer.await(() -> activity.notices.size() == 2);
        Map<String, String> form = server.last(URL);
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("uid"));
        // value is the paging offset, 0 for the first load.
        assertEquals("0", form.get("value"));

        // Clicking a row passes its title, page path and date to NoticeOne, with "activityNotice"
        // under Notice.
        Views.withText(activity.recyclerView, "Parking").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeOne.class.getName(), next.getComponent().getClassName());
        assertEquals("Parking", next.getStringExtra("noticeTitle"));
        assertEquals("http://localhost:8089/Parking.html", next.getStringExtra("noticePath"));
        assertEquals("01 Dec", next.getStringExtra("noticeDate"));
        assertEquals("activityNotice", next.getStringExtra("Notice"));
    }

    @Test
    public void refreshAfterAFailureStartsOverAndScrollingAsksForThePageAfterWhatIsShown() {
        // The first load is refused, so the board starts empty with the server's message shown.
        server.reply(URL, "{\"success\":0,\"message\":\"No notice yet\"}");
        NoticeBoard activity = Robolectric.buildActivity(NoticeBoard.class).setup().get();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No notice yet", ShadowToast.getTextOfLatestToast());

        String[] titles = {"N0", "N1", "N2", "N3", "N4", "N5", "N6", "N7", "N8", "N9"};
        server.reply(URL, page(11, titles));
        // Refreshing after the refusal loads 10 of the 11 announced notices.
        activity.onRefresh();
        TestServer.await(() -> activity.notices.size() == 10);
        // A second refresh with the same reply still gives 10, not 20, and posts offset 0, so
        // refresh replaces the list instead of appending.
        activity.onRefresh();
        TestServer.await(() -> activity.notices.size() == 10 && !activity.swipeRefresh.isRefreshing());
        assertEquals("0", server.last(URL).get("value"));

        // A null reply makes the next request fail. The fourth request is this scroll, after the
        // initial load and the two refreshes.
        server.reply(URL, null);
        activity.recyclerView.scrollBy(0, 10000);
        TestServer.await(() -> server.requests(URL).size() == 4 && !activity.swipeRefresh.isRefreshing());
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        server.reply(URL, page(11, "Canteen"));
        // Scrolling back to the top and then to the end again lets the scroll listener see the end
        // a second time. The retried request must ask for offset 10, the count shown, and
        // appending the one notice brings the list to 11.
        activity.recyclerView.scrollTo(0, 0);
        activity.recyclerView.scrollBy(0, 10000);
        TestServer.await(() -> activity.notices.size() == 11);
        assertEquals("10", server.last(URL).get("value"));
    }

    @Test
    public void noticeShowsItsPageAndFollowsNoOtherLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeOne.class)
                .putExtra("noticeTitle", "Holiday").putExtra("noticeDate", "01 Dec")
                .putExtra("noticePath", "http://localhost:8089/holiday.html").putExtra("Notice", "activityNotice");
        NoticeOne activity = Robolectric.buildActivity(NoticeOne.class, intent).setup().get();
        // Running the main looper's pending work lets the WebView load before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("Holiday", ((TextView) activity.findViewById(R.id.titleBoard)).getText().toString());
        assertEquals("01 Dec", ((TextView) activity.findViewById(R.id.dateNoticeOne)).getText().toString());
        WebView web = activity.findViewById(R.id.noticeWeb);
        assertEquals("http://localhost:8089/holiday.html", shadowOf(web).getLastLoadedUrl());
        // shouldOverrideUrlLoading returning true means the WebView does not navigate itself, and
        // the last loaded URL stays the notice page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8089/other.html"));
        assertEquals("http://localhost:8089/holiday.html", shadowOf(web).getLastLoadedUrl());
    }
}
