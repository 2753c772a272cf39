/*
 * Robolectric tests for the HR policy list and its detail screen, with /hrPolicy answered by a
 * stubbed server. The list pages by offset: each request sends the number of policies already
 * shown as "value", and the reply's totals gives how many exist overall. The tests cover the first
 * page, tapping a row into PolicyDescription, the non-success and failed cases, refreshing,
 * scrolling for the next page, and the detail screen's fields and web page.
 */
package dalrarel.perks.policy;

import android.content.Context;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HRPolicyTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").commit();
    }

    /**
     * Builds a success reply with one post per title and derives each file and image URL from the
     * title. A comma is added only before the second and later posts.
     */
    private static String page(int totals, String... titles) {
        StringBuilder posts = new StringBuilder();
        for (String title : titles) {
            posts.append(posts.length() == 0 ? "" : ",").append("{\"pageTitle\":\"").append(title)
                    .append("\",\"fileName\":\"http://localhost:8089/").append(title)
                    .append(".html\",\"imageName\":\"http://localhost:8089/").append(title)
                    .append(".png\",\"pageId\":\"1\",\"createdBy\":\"HR\",\"createdDate\":\"2026-12-01\"}");
        }
        return "{\"success\":1,\"message\":\"ok\",\"totals\":" + totals + ",\"posts\":[" + posts + "]}";
    }

    @Test
    public void listsPoliciesAndOpensTheTappedOne() {
        server.reply("/hrPolicy", page(2, "Leave", "Travel"));
        HRPolicy activity = Robolectric.buildActivity(HRPolicy.class).setup().get();
        TestServer.await(() -> activity.policies.size() == 2);

        View list = activity.findViewById(R.id.policyRecyclerView);
        assertNotNull(Views.withText(list, "Leave"));
        Map<String, String> form = server.last("/hrPolicy");
        assertEquals("7", form.get("clientid"));
        // The first request starts at offset 0.
        assertEquals("0", form.get("value"));

        ((View) Views.withText(list, "Travel").getParent()).performClick();
        // The tapped view is the title's parent row. Its extras carry the post's title, file URL,
        // image URL and created date.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyDescription.class.getName(), next.getComponent().getClassName());
        assertEquals("Travel", next.getStringExtra("policyTitle"));
        assertEquals("http://localhost:8089/Travel.html", next.getStringExtra("policyPath"));
        assertEquals("http://localhost:8089/Travel.png", next.getStringExtra("policyImage"));
        assertEquals("2026-12-01", next.getStringExtra("policyDate"));
    }

    @Test
    public void showsTheServersMessageWhenNotSuccessfulAndCanStillBeRefreshed() {
        server.reply("/hrPolicy", "{\"success\":0,\"message\":\"No policy yet\"}");
        HRPolicy activity = Robolectric.buildActivity(HRPolicy.class).setup().get();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No policy yet", ShadowToast.getTextOfLatestToast());

        // Refresh must still send a second request after a non-success reply.
        activity.onRefresh();
        TestServer.await(() -> server.requests("/hrPolicy").size() == 2);
    }

    @Test
    public void aFailedRequestStopsTheSpinnerAndSaysSo() {
        // No reply is registered for /hrPolicy here, so the request fails.
        HRPolicy activity = Robolectric.buildActivity(HRPolicy.class).setup().get();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        // On failure the refresh spinner must be stopped, not left running.
        assertFalse(activity.swipeRefresh.isRefreshing());
    }

    @Test
    public void refreshStartsOverAndScrollingAsksForThePageAfterWhatIsShown() {
        String[] titles = new String[12];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = "Policy" + i;
        }
        // totals is 13 but only 12 posts come back, so one more page remains.
        server.reply("/hrPolicy", page(13, titles));
        HRPolicy activity = Robolectric.buildActivity(HRPolicy.class).setup().get();
        TestServer.await(() -> activity.policies.size() == 12);

        activity.onRefresh();
        // The count is still 12 after refresh, not 24, so a refresh replaces the list instead of
        // appending to it.
        TestServer.await(() -> activity.policies.size() == 12 && !activity.swipeRefresh.isRefreshing());
        assertEquals("0", server.last("/hrPolicy").get("value"));

        server.reply("/hrPolicy", page(13, "Gifts"));
        // Scrolling far past the end triggers the next-page load.
        activity.recyclerView.scrollBy(0, 10000);
        TestServer.await(() -> activity.policies.size() == 13);
        // The offset sent is the 12 policies already shown.
        assertEquals("12", server.last("/hrPolicy").get("value"));
    }

    @Test
    public void descriptionShowsThePolicyAndLoadsItsPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PolicyDescription.class)
                .putExtra("policyTitle", "Leave")
                .putExtra("policyPath", "http://localhost:8089/leave.html")
                .putExtra("policyImage", "http://localhost:8089/leave.png")
                .putExtra("policyDate", "2026-12-01");
        PolicyDescription activity = Robolectric.buildActivity(PolicyDescription.class, intent).setup().get();

        assertEquals("Leave", ((TextView) activity.findViewById(R.id.titlePolicy)).getText().toString());
        assertEquals("2026-12-01", ((TextView) activity.findViewById(R.id.policyDate)).getText().toString());
        WebView web = activity.findViewById(R.id.policyWeb);
        // The WebView loads the URL passed as policyPath.
        assertEquals("http://localhost:8089/leave.html", shadowOf(web).getLastLoadedUrl());
    }
}
