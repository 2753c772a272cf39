/*
 * Robolectric tests of the home screen, each run against a TestServer rule and a logged-in profile
 * stored before the activity starts. They cover the first feed load and pull to refresh, the ten
 * entries of the menu grid and where each leads, and the admin button, which shows only for an
 * admin type.
 */
package dalrarel.perks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Two posts: one with flagCheck 2 and only content, and one with flagCheck 1, a title and HTML
     * content; both rows must show their text.
     */
    static final String FEED = "{\"success\":1,\"posts\":["
            + "{\"flagCheck\":\"2\",\"post_id\":\"11\",\"post_content\":\"Welcome aboard\",\"created_date\":\"2026-12-01\",\"UserName\":\"HR\",\"UserImage\":\"\",\"likeSetting\":\"like_yes\",\"comment\":\"comment_yes\"},"
            + "{\"flagCheck\":\"1\",\"post_id\":\"12\",\"post_title\":\"Quarterly results\",\"post_img\":\"\",\"post_content\":\"<p>Up</p>\",\"created_date\":\"2026-12-02\",\"UserName\":\"CEO\",\"UserImage\":\"\",\"likeSetting\":\"like_yes\",\"comment\":\"comment_yes\"}]}";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // The reply is registered before any activity is built, since the test expects the feed
        // request as soon as HomePage starts.
        server.reply("/welcomeData", FEED);
        // commit writes synchronously, so the activity sees client 7, employee 42 and type user
        // when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("IsLoggedInM", "y").putString("ClientId", "7").putString("EmployeeId", "42").putString("type", "user").commit();
    }

    @Test
    public void showsTheFeedAndPullToRefreshLoadsItAgainFromTheStart() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // The load is asynchronous, so the test waits for both items to arrive.
        TestServer.await(() -> home.items.size() == 2);
        Map<String, String> form = server.last("/welcomeData");
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("uid"));
        // value is the number of posts already shown, which is 0 on the first load.
        assertEquals("0", form.get("value"));
        View feed = home.findViewById(R.id.fragmentRecyclerView);
        assertNotNull(Views.withText(feed, "Welcome aboard"));
        assertNotNull(Views.withText(feed, "Quarterly results"));

        home.onRefresh();
        TestServer.await(() -> home.items.size() == 2 && !home.swipeRefresh.isRefreshing());
        // One request comes from start-up and one from the refresh, both asking from 0.
        assertEquals(2, server.requests("/welcomeData").size());
        assertEquals("0", server.last("/welcomeData").get("value"));
    }

    @Test
    public void theMenuGridOpensTheTenMenuScreensAndATapOutsideHidesIt() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.openMenu(null);
        // Idling the main looper runs any posted work, so the grid's state is settled before it is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.gridLayout.getVisibility());
        ViewGroup menu = home.findViewById(R.id.recyclerViewMenu);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            menu.getChildAt(i).findViewById(R.id.image).performClick();
            // Each click starts one activity, and getNextStartedActivity removes it, so the list
            // gets one short class name per cell, in child order.
            opened.add(shadowOf(home).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".ceocorner.CeoCorner", ".news.NewsView", ".mylifeatmahle.GetMyLifeAtDalrarel", ".album.Album",
                ".myrewards.CatActivity", ".favourites.OfflineFavourite", ".contactlist.ContactList", ".policy.HRPolicy",
                ".card.Card", ".employeeprofile.EmployeeProfile"), opened);

        home.findViewById(R.id.viewMenu).performClick();
        assertEquals(View.GONE, home.gridLayout.getVisibility());
    }

    @Test
    public void theAdminButtonShowsOnlyForAdmins() {
        HomePage user = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals(View.GONE, user.findViewById(R.id.adminImage).getVisibility());

        // Only the type changes; the second activity reads it on creation and shows the button,
        // which opens AdminMenu.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", 0).edit().putString("type", "SubAdmin").commit();
        HomePage admin = Robolectric.buildActivity(HomePage.class).setup().get();
        View button = admin.findViewById(R.id.adminImage);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertEquals(".communication.AdminMenu", shadowOf(admin).getNextStartedActivity().getComponent().getShortClassName());
    }
}
