/*
 * Robolectric tests for the category screen, run against a canned local server. The TestServer
 * rule answers the category request with JSON, and each test builds the activity and waits until
 * the adapter or the spinner shows that the reply was handled. The tests then check the form the
 * activity posted, the rows it cached in the local "Categories" database, and which activity each
 * tap or menu item starts. setUp commits the profile preferences before any activity is built,
 * because the request form carries those values.
 */
package dalrarel.perks.myrewards;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import dalrarel.perks.OnlineShopping.FlipKart;
import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Utils.AppConstants;
import dalrarel.perks.Utils.CategoryDbHelper;
import dalrarel.perks.Views;
import dalrarel.perks.navigationdrawr.ReferMerchant;
import dalrarel.perks.offers.Offers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatActivityTest {
    /**
     * Serves the replies registered with reply() and records every request's form fields, which
     * last() reads back.
     */
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // commit() writes synchronously, so the activity created later reads employee id 42 and
        // sends it as employeeid.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /** Taps the RecyclerView where the tile showing title lies, as a finger would. */
    private static void tap(View list, String title) {
        // The text view sits inside the tile, so its parent gives the bounds; the point 5 pixels
        // in from the tile's top-left corner lands inside that tile.
        View tile = (View) Views.withText(list, title).getParent();
        float x = tile.getLeft() + 5, y = tile.getTop() + 5;
        long now = SystemClock.uptimeMillis();
        // Down and up share the same down time and point, 50 ms apart, so the list's own touch
        // handling sees a tap at that spot and decides which item was hit.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsTheCategoriesAndOpensTheOffersOfTheTappedOne() {
        // Two categories: a full one with id 3 and one whose fields are all empty except id 4.
        server.reply("/category", "{\"success\":1,\"posts\":[{\"dc_category\":\"Dining\",\"cimg_path\":\"http://localhost:8089/dining.png\","
                + "\"dc_id\":\"3\",\"options\":\"Lunch|Dinner\",\"AppointText\":\"Book Table\",\"OptionsHeading\":\"Meal\"},"
                + "{\"dc_category\":\"\",\"cimg_path\":\"\",\"dc_id\":\"4\",\"options\":\"\",\"AppointText\":\"\",\"OptionsHeading\":\"\"}]}");
        CatActivity activity = Robolectric.buildActivity(CatActivity.class).setup().get();
        // The reply arrives asynchronously, so the test polls until the adapter exists before
        // asserting anything that depends on the reply.
        TestServer.await(() -> activity.adapter != null);
        assertEquals("42", server.last("/category").get("employeeid"));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // Both entries reach the adapter, yet the cache lists below expect only the named
        // category.
        assertEquals(2, activity.adapter.getItemCount());
        // Opening the helper with the same name and version reads the database the activity wrote;
        // the asserted values show that column 0 holds the name and column 2 the appointment text.
        CategoryDbHelper categories = new CategoryDbHelper(activity, "Categories", 1);
        assertEquals(Arrays.asList("Dining"), categories.getTextList(0));
        assertEquals(Arrays.asList("Book Table"), categories.getTextList(2));

        tap(activity.recyclerView, "Dining");
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // intent from the action just before it.
        assertEquals(Offers.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tapped category's name and id are expected in AppConstants' static fields, not in
        // intent extras.
        assertEquals("Dining", AppConstants.categoryName);
        assertEquals("3", AppConstants.categoryId);

        // No category in the reply carries this name, yet a tile with it is expected, and tapping
        // it starts FlipKart instead of Offers.
        tap(activity.recyclerView, "OnlineShopping");
        assertEquals(FlipKart.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(activity).clickMenuItem(R.id.refer);
        assertEquals(ReferMerchant.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedListStopsLoadingAndKeepsTheCachedCategories() {
        // Seeds one cached row through the application context before the activity exists, so the
        // refused reply must leave it in place.
        new CategoryDbHelper(RuntimeEnvironment.getApplication(), "Categories", 1).insertCategory("Dining", "3", "Book Table", "", "");
        server.reply("/category", "{\"success\":0}");
        CatActivity activity = Robolectric.buildActivity(CatActivity.class).setup().get();
        // The spinner must be hidden even when success is 0, and that is the signal this test
        // waits for.
        TestServer.await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("Dining"), new CategoryDbHelper(activity, "Categories", 1).getTextList(0));
    }
}
