/*
 * Robolectric tests for the news feed screen. Pages for /newsData are assembled with
 * FeedPaging.page from the post() helper and served by TestServer. The tests open the activity,
 * then wait on newsList size or a toast before asserting. They cover which detail page each
 * flagCheck value opens and with which extras, a server refusal, a failed request, a malformed
 * post partway through a page, and paging on scroll followed by a refresh through
 * FeedPaging.scrollToTheEndThenRefresh.
 */
package dalrarel.perks.news;

import android.content.Context;
import android.content.Intent;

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
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;
import dalrarel.perks.communication.ImagePage;
import dalrarel.perks.communication.MessagePage;
import dalrarel.perks.communication.NewsPage;

import static dalrarel.perks.FeedPaging.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsViewTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /**
     * Builds one post object in which only flagCheck, post_id, title and content vary; likes,
     * comments, likeSetting and UserName are fixed. Arguments are spliced in without escaping, so
     * they must not contain quotes or backslashes.
     */
    static String post(String flag, String id, String title, String content) {
        return "{\"flagCheck\":\"" + flag + "\",\"post_id\":\"" + id + "\",\"post_title\":\"" + title
                + "\",\"post_img\":\"\",\"post_content\":\"" + content + "\",\"created_date\":\"01 Dec\""
                + ",\"total_likes\":\"3\",\"total_comments\":\"1\",\"likeSetting\":\"1\",\"comment\":\"1\""
                + ",\"UserName\":\"Admin\",\"UserImage\":\"\"}";
    }

    /**
     * setup() takes the activity through create, start and resume, which sends the first page
     * request.
     */
    private static NewsView open() {
        return Robolectric.buildActivity(NewsView.class).setup().get();
    }

    /**
     * Clicks the row showing the text directly and returns the intent it started;
     * getNextStartedActivity removes that intent, so each tap is checked on its own.
     */
    private static Intent tap(NewsView view, String text) {
        Views.withText(view.recyclerView, text).performClick();
        return shadowOf(view).getNextStartedActivity();
    }

    @Test
    public void listsEachKindOfPostAndOpensItsPage() {
        // Total 3 with three posts whose flags are 3, 1 and 2; the first and third have empty
        // titles, so their rows are found by content.
        server.reply("/newsData", page(3, post("3", "p3", "", "Team photo"),
                post("1", "p1", "New canteen", "Opens Monday"), post("2", "p2", "", "Office closed Friday")));
        NewsView view = open();
        TestServer.await(() -> view.newsList.size() == 3);

        Map<String, String> form = server.last("/newsData");
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("uid"));
        // value is the offset of the requested page, so the first load asks for 0.
        assertEquals("0", form.get("value"));
        assertEquals("android", form.get("device"));

        // Flag 3 opens ImagePage with the content as desc and UserName passed as imAdminName.
        Intent image = tap(view, "Team photo");
        assertEquals(ImagePage.class.getName(), image.getComponent().getClassName());
        assertEquals("Team photo", image.getStringExtra("desc"));
        assertEquals("p3", image.getStringExtra("postId"));
        assertEquals("Admin", image.getStringExtra("imAdminName"));

        // Flag 1 opens NewsPage, and its row shows the title while desc carries the content.
        Intent news = tap(view, "New canteen");
        assertEquals(NewsPage.class.getName(), news.getComponent().getClassName());
        assertEquals("Opens Monday", news.getStringExtra("desc"));
        assertEquals("p1", news.getStringExtra("postId"));

        // Flag 2 opens MessagePage, and likeFlag carries likeSetting "1".
        Intent message = tap(view, "Office closed Friday");
        assertEquals(MessagePage.class.getName(), message.getComponent().getClassName());
        assertEquals("Office closed Friday", message.getStringExtra("desc"));
        assertEquals("1", message.getStringExtra("likeFlag"));
    }

    @Test
    public void showsTheServersMessageWhenNotSuccessful() {
        // A refusal shows the server's own message and must still stop the pull-to-refresh
        // spinner.
        server.reply("/newsData", "{\"success\":0,\"message\":\"No news yet\"}");
        NewsView view = open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No news yet", ShadowToast.getTextOfLatestToast());
        assertFalse(view.swipeRefresh.isRefreshing());
    }

    @Test
    public void aFailedRequestStopsTheDialogAndSpinnerAndSaysSo() {
        // No reply is registered for /newsData, so the request fails; the test expects the generic
        // toast with both the progress dialog and the spinner stopped.
        NewsView view = open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(view.progressDialog.isShowing());
        assertFalse(view.swipeRefresh.isRefreshing());
    }

    @Test
    public void postsBeforeOneThatLacksAKeyAreShown() {
        // The second post has only flagCheck. The already-parsed first post is expected to stay
        // listed, and loading must still end.
        server.reply("/newsData", page(2, post("1", "p1", "New canteen", "Opens Monday"), "{\"flagCheck\":\"1\"}"));
        NewsView view = open();
        TestServer.await(() -> view.newsList.size() == 1 && !view.swipeRefresh.isRefreshing());
        assertNotNull(Views.withText(view.recyclerView, "New canteen"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilTotalsAreReachedAndRefreshStartsOver() {
        // Announces 13 posts but serves six, p0 to p5, so the list must page to fetch the rest.
        server.reply("/newsData", page(13, FeedPaging.posts(i -> post("1", "p" + i, "P" + i, "text"), 0, 6)));
        NewsView view = open();
        TestServer.await(() -> view.newsList.size() == 6);
        // The helper scrolls to the end to load further pages until the total is reached, then
        // triggers onRefresh. The test afterwards expects P12 on screen and P0 not.
        FeedPaging.scrollToTheEndThenRefresh(server, "/newsData", i -> post("1", "p" + i, "P" + i, "text"),
                view.recyclerView, view.newsList::size, view.swipeRefresh::isRefreshing, view::onRefresh);
        assertNotNull(Views.withText(view.recyclerView, "P12"));
        assertNull(Views.withText(view.recyclerView, "P0"));
    }
}
