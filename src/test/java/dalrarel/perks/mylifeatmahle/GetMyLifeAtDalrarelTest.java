/*
 * Tests the posts list that GetMyLifeAtDalrarel loads from /getMyLifeAtDalrarel and the article
 * screen MyLifeAtDalrarel it opens. post builds one post whose content is "<p>title text</p>",
 * FeedPaging.page wraps posts into a reply, and open starts the list with the extra it is given in
 * these tests. Tests cover the posted form fields, opening a post, the server's failure message, a
 * failed request, reuse of a row by a post without an image, paging up to the total and
 * refreshing, and the article's WebView.
 */
package dalrarel.perks.mylifeatmahle;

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

import dalrarel.perks.FeedPaging;
import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static dalrarel.perks.FeedPaging.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetMyLifeAtDalrarelTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /**
     * post_img is left empty; the image test swaps in a URL with String.replace on that exact
     * text.
     */
    static String post(String id, String title) {
        return "{\"post_id\":\"" + id + "\",\"post_title\":\"" + title + "\",\"post_img\":\"\",\"postTeaser\":\"t\""
                + ",\"post_content\":\"<p>" + title + " text</p>\",\"created_date\":\"01 Dec\",\"created_by\":\"HR\",\"flagCheck\":\"8\"}";
    }

    /**
     * The list activity is started with extra MyLifeAtDalrarel set to activityMyLifeAtDalrarel.
     */
    private static GetMyLifeAtDalrarel open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetMyLifeAtDalrarel.class)
                .putExtra("MyLifeAtDalrarel", "activityMyLifeAtDalrarel");
        return Robolectric.buildActivity(GetMyLifeAtDalrarel.class, intent).setup().get();
    }

    @Test
    public void listsPostsAndOpensTheTappedArticle() {
        server.reply("/getMyLifeAtDalrarel", page(2, post("1", "Marathon"), post("2", "Family day")));
        GetMyLifeAtDalrarel activity = open();
        TestServer.await(() -> activity.posts.size() == 2);
        Map<String, String> form = server.last("/getMyLifeAtDalrarel");
        // The first page sends clientid and uid from the stored profile and starts at value 0.
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("uid"));
        assertEquals("0", form.get("value"));

        Views.withText(activity.recyclerView, "Family day").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyLifeAtDalrarel.class.getName(), next.getComponent().getClassName());
        // The article is opened with the Dalrarel extra set to activityDalrarel, plus the post's
        // title, content and created_by as adminName.
        assertEquals("activityDalrarel", next.getStringExtra("Dalrarel"));
        assertEquals("Family day", next.getStringExtra("title"));
        assertEquals("<p>Family day text</p>", next.getStringExtra("post_content"));
        assertEquals("HR", next.getStringExtra("adminName"));
    }

    @Test
    public void showsTheServersMessageWhenNotSuccessful() {
        // A success 0 reply shows the server's message as the toast.
        server.reply("/getMyLifeAtDalrarel", "{\"success\":0,\"message\":\"No post yet\"}");
        open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No post yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedRequestStopsTheDialogAndSpinnerAndSaysSo() {
        // No reply is registered, so the request fails; both the progress dialog and the
        // pull-to-refresh spinner must end up stopped.
        GetMyLifeAtDalrarel activity = open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void aRowReusedForAPostWithoutImageShowsNone() {
        String image = "http://localhost:8089/p.png";
        server.reply("/getMyLifeAtDalrarel", page(2, post("1", "Marathon").replace("\"post_img\":\"\"", "\"post_img\":\"" + image + "\""),
                post("2", "Family day")));
        GetMyLifeAtDalrarel activity = open();
        TestServer.await(() -> activity.posts.size() == 2);
        // The holder is created and bound by hand, so one holder serves two positions as a
        // recycled row would.
        PostViewHolder row = (PostViewHolder) activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(row, 0);
        row.imageView.setImageResource(R.drawable.avatar); // the picture that load brings
        // Binding the post with no image must clear the picture left from position 0, or a
        // recycled row would show the wrong image.
        activity.adapter.onBindViewHolder(row, 1);
        assertNull(row.imageView.getDrawable());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTotalsAreReachedAndRefreshStartsOver() {
        // The total of 13 exceeds the six posts on the first page, so further pages are needed
        // before the total is reached.
        server.reply("/getMyLifeAtDalrarel", page(13, FeedPaging.posts(i -> post("" + i, "P" + i), 0, 6)));
        GetMyLifeAtDalrarel activity = open();
        TestServer.await(() -> activity.posts.size() == 6);
        // FeedPaging is handed the list, its size, the spinner state and the refresh callback, and
        // drives the remaining pages and the refresh through them.
        FeedPaging.scrollToTheEndThenRefresh(server, "/getMyLifeAtDalrarel", i -> post("" + i, "P" + i),
                activity.recyclerView, activity.posts::size, activity.swipeRefreshLayout::isRefreshing, activity::onRefresh);
    }

    @Test
    public void articleShowsThePostAndKeepsLinksInside() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLifeAtDalrarel.class)
                .putExtra("Dalrarel", "activityDalrarel").putExtra("title", "Marathon").putExtra("adminName", "HR")
                .putExtra("date", "01 Dec").putExtra("image", "")
                .putExtra("post_content", "<p>We ran <a href=\"http://localhost:8089/x\">10k</a></p>");
        MyLifeAtDalrarel activity = Robolectric.buildActivity(MyLifeAtDalrarel.class, intent).setup().get();

        assertEquals("Marathon", ((TextView) activity.findViewById(R.id.myLife_newsTitle)).getText().toString());
        assertEquals("HR", ((TextView) activity.findViewById(R.id.myLife_adminName)).getText().toString());
        assertEquals("01 Dec", ((TextView) activity.findViewById(R.id.myLife_date)).getText().toString());
        WebView web = activity.findViewById(R.id.myLife_about);
        // The content reaches the WebView through loadDataWithBaseURL with the link markup intact.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<p>We ran <a href="));
        // The client returns true for the link, so the WebView does not load it in place.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:8089/x"));

        // Back finishes the article.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
