/*
 * Tests the CEO post feed, its paged loading and the post detail screen against the local server.
 * open starts CeoCorner with its "CeoCorner" extra. The feed request carries the profile's ids and
 * a value of 0, and a tap on a row opens CeoCornerDetails with that post's fields. An unsuccessful
 * reply must show the server's message, and a failed request must show a fixed error. FeedPaging
 * builds the reply pages and runs the scroll-then-refresh check.
 */
package dalrarel.perks.ceocorner;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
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

import dalrarel.perks.FeedPaging;
import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static dalrarel.perks.FeedPaging.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CeoCornerTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /**
     * JSON for one post. post_img is empty, so a row shows no picture unless a test swaps one in,
     * and the content is the title wrapped in a paragraph.
     */
    static String post(String id, String title) {
        return "{\"post_id\":\"" + id + "\",\"post_title\":\"" + title + "\",\"post_img\":\"\",\"postTeaser\":\"t\""
                + ",\"post_content\":\"<p>" + title + " text</p>\",\"created_date\":\"01 Dec\",\"created_by\":\"CEO\",\"flagCheck\":\"9\"}";
    }

    private static CeoCorner open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CeoCorner.class).putExtra("CeoCorner", "activityCeoCorner");
        return Robolectric.buildActivity(CeoCorner.class, intent).setup().get();
    }

    @Test
    public void listsPostsAndOpensTheTappedOne() {
        // page wraps the posts in a successful reply; its first argument is the total, 2 here,
        // which matches the two posts sent.
        server.reply("/getCeoMessage", page(2, post("1", "Town hall"), post("2", "Results")));
        CeoCorner activity = open();
        TestServer.await(() -> activity.posts.size() == 2);
        Map<String, String> form = server.last("/getCeoMessage");
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("uid"));
        // value 0 asks for the first page; clientid and uid come from the profile written in
        // setUp.
        assertEquals("0", form.get("value"));

        Views.withText(activity.recyclerView, "Results").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CeoCornerDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("Results", next.getStringExtra("title"));
        // The details screen must get the post's raw HTML, not the teaser.
        assertEquals("<p>Results text</p>", next.getStringExtra("post_content"));
        assertEquals("CEO", next.getStringExtra("adminName"));
        assertEquals("01 Dec", next.getStringExtra("date"));
    }

    @Test
    public void showsTheServersMessageWhenNotSuccessful() {
        server.reply("/getCeoMessage", "{\"success\":0,\"message\":\"No post yet\"}");
        open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No post yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestStopsTheDialogAndSpinnerAndSaysSo() {
        // No reply is queued for /getCeoMessage here, so the request fails and the error path must
        // run.
        CeoCorner activity = open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        // Both loading indicators must be turned off even when the request fails.
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void aRowReusedForAPostWithoutImageShowsNone() {
        String image = "http://localhost:8089/p.png";
        // Only the first post gets an image, by rewriting its empty post_img field.
        server.reply("/getCeoMessage", page(2, post("1", "Town hall").replace("\"post_img\":\"\"", "\"post_img\":\"" + image + "\""),
                post("2", "Results")));
        CeoCorner activity = open();
        TestServer.await(() -> activity.posts.size() == 2);
        // Binding by hand reuses one holder for two posts, as recycling does while scrolling.
        PostViewHolder row = (PostViewHolder) activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(row, 0);
        row.imageView.setImageResource(R.drawable.avatar); // the picture that load brings
        activity.adapter.onBindViewHolder(row, 1);
        // Rebinding the holder to the post without an image must clear the picture left over from
        // the first post.
        assertNull(row.imageView.getDrawable());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTotalsAreReachedAndRefreshStartsOver() {
        // The first reply claims 13 posts but carries only six, so the feed must keep asking for
        // more pages as the end of the list is reached.
        server.reply("/getCeoMessage", page(13, FeedPaging.posts(i -> post("" + i, "P" + i), 0, 6)));
        CeoCorner activity = open();
        TestServer.await(() -> activity.posts.size() == 6);
        // FeedPaging gets the path, the post builder and method references, so it can read the
        // list size and refresh state and start a refresh without knowing this activity's type.
        FeedPaging.scrollToTheEndThenRefresh(server, "/getCeoMessage", i -> post("" + i, "P" + i),
                activity.recyclerView, activity.posts::size, activity.swipeRefresh::isRefreshing, activity::onRefresh);
    }

    @Test
    public void detailsShowThePost() {
        // The content keeps % and # so the check shows the HTML is handed to the WebView
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CeoCornerDetails.class)
                .putExtra("title", "Town hall").putExtra("adminName", "CEO").putExtra("date", "01 Dec")
                .putExtra("image", "").putExtra("post_content", "<p>Hello all, 100% #1</p>");
        CeoCornerDetails activity = Robolectric.buildActivity(CeoCornerDetails.class, intent).setup().get();

        assertEquals("Town hall", ((Toolbar) activity.findViewById(R.id.ceoDetails_toolbar)).getTitle().toString());
        assertEquals("Town hall", ((TextView) activity.findViewById(R.id.ceoDetails_newsTitle)).getText().toString());
        assertEquals("CEO", ((TextView) activity.findViewById(R.id.ceoDetails_adminName)).getText().toString());
        assertEquals("01 Dec", ((TextView) activity.findViewById(R.id.ceoDetails_date)).getText().toString());
        WebView web = activity.findViewById(R.id.ceoDetails_about);
        // The data given to loadDataWithBaseURL must equal the post_content extra exactly.
        assertEquals("<p>Hello all, 100% #1</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }
}
