/*
 * Robolectric tests for the Thoughts activity's feed. Each test queues a canned JSON reply for the
 * thoughts URL on TestServer. It then opens the activity with the "homeThoughts" extra and polls
 * with TestServer.await until the list or the spinner reaches the expected state. The tests check
 * the request form: clientid comes from saved preferences, and value is the count already held.
 * They also check that tapping an image starts FullImage, that one recycled holder hides what each
 * thought lacks, that a failed page shows a toast and can be retried by scrolling, and that
 * refresh works after an empty first reply.
 */
package dalrarel.perks.thoughts;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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
import dalrarel.perks.communication.FullImage;

import static dalrarel.perks.FeedPaging.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThoughtsTest {
    private static final String URL = "/webservices/link_library/getAllThoughts.php";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so ClientId "7" is stored before the activity reads it;
        // the first test expects it back as the clientid form field.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").commit();
    }

    /**
     * Values go in without JSON escaping, so callers must pass text free of quotes and
     * backslashes; every thought shares thoughtId "1" and createdBy "HR".
     */
    static String thought(String message, String image, String date) {
        return "{\"thoughtId\":\"1\",\"message\":\"" + message + "\",\"thoughtImage\":\"" + image
                + "\",\"createdBy\":\"HR\",\"createdDate\":\"" + date + "\"}";
    }

    private static Thoughts open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Thoughts.class).putExtra("Thoughts", "homeThoughts");
        // setup() takes the activity through create, start and resume and makes it visible, so
        // rows lay out and bind.
        return Robolectric.buildActivity(Thoughts.class, intent).setup().get();
    }

    @Test
    public void listsThoughtsAndOpensAnImageFullSize() {
        server.reply(URL, page(2, thought("Smile", "http://localhost:8089/smile.png", "01 Dec"),
                thought("Be kind", "", "02 Dec")));
        Thoughts activity = open();
        TestServer.await(() -> activity.posts.size() == 2);
        Map<String, String> form = server.last(URL);
        assertEquals("7", form.get("clientid"));
        // "0" on the first request; the refresh test sees "3" once three thoughts are held.
        assertEquals("0", form.get("value"));
        assertNotNull(Views.withText(activity.recyclerView, "02 Dec"));

        // findViewById returns the first thtImage in the list, which is the "Smile" row's, so the
        // extras must carry that row's URL.
        activity.recyclerView.findViewById(R.id.thtImage).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), next.getComponent().getClassName());
        assertEquals("thought", next.getStringExtra("postId"));
        assertEquals("http://localhost:8089/smile.png", next.getStringExtra("image"));
    }

    @Test
    public void aReusedRowShowsOnlyWhatItsThoughtHas() {
        String image = "http://localhost:8089/t.png";
        server.reply(URL, page(3, thought("Smile", image, "01 Dec"), thought("Be kind, 100% #1", "", "02 Dec"),
                thought("", image, "03 Dec")));
        Thoughts activity = open();
        TestServer.await(() -> activity.posts.size() == 3);
        // One holder is bound to rows 0, 1 and 2 in turn, as on recycling, so any view a bind
        // leaves unreset fails an assertion.
        ThoughtsViewHolder row = (ThoughtsViewHolder) activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(row, 0);
        activity.adapter.onBindViewHolder(row, 1);
        assertEquals(View.GONE, row.image.getVisibility());
        // '%' and '#' need encoding in WebView data; this checks the text still reaches
        // loadDataWithBaseURL.
        assertTrue(shadowOf(row.webView).getLastLoadDataWithBaseURL().data.contains("Be kind, 100% #1"));
        activity.adapter.onBindViewHolder(row, 2);
        assertEquals(View.GONE, row.webView.getVisibility());
        assertEquals("", row.dateView.getText().toString());
    }

    @Test
    public void aFailedPageStopsTheSpinnerSaysSoAndScrollingTriesAgain() {
        String image = "http://localhost:8089/t.png";
        server.reply(URL, page(4, thought("A", image, "01 Dec"), thought("B", image, "02 Dec"), thought("C", image, "03 Dec")));
        Thoughts activity = open();
        TestServer.await(() -> activity.posts.size() == 3);

        // With a null reply the next request fails, as the error toast awaited below confirms.
        server.reply(URL, null);
        activity.recyclerView.scrollBy(0, 10000);
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.swipeRefresh.isRefreshing());

        server.reply(URL, page(4, thought("D", "", "04 Dec")));
        // Scrolling up first lets the next scroll reach the end afresh and trigger the retry.
        activity.recyclerView.scrollBy(0, -100);
        activity.recyclerView.scrollBy(0, 10000);
        TestServer.await(() -> activity.posts.size() == 4);
    }

    @Test
    public void refreshWorksBeforeAnyThoughtCameAndScrollingLoadsTheRest() {
        server.reply(URL, page(0));
        Thoughts activity = open();
        // The list stays empty, so the wait is on the spinner rather than on posts.
        TestServer.await(() -> !activity.swipeRefresh.isRefreshing());

        String image = "http://localhost:8089/t.png";
        server.reply(URL, page(4, thought("A", image, "01 Dec"), thought("B", image, "02 Dec"), thought("C", image, "03 Dec")));
        activity.onRefresh();
        TestServer.await(() -> activity.posts.size() == 3);
        assertEquals("0", server.last(URL).get("value"));

        server.reply(URL, page(4, thought("D", "", "04 Dec")));
        activity.recyclerView.scrollBy(0, 10000);
        TestServer.await(() -> activity.posts.size() == 4);
        assertEquals("3", server.last(URL).get("value"));
    }
}
