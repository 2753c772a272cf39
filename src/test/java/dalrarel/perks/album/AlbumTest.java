/*
 * Checks the album list, one album's photo grid and the full-screen pager against replies from the
 * local server. Each screen is built with Robolectric, and the test waits on the activity's own
 * list to fill before it looks at the rows. It then taps a row and reads the next started intent
 * for the extras handed on. Album passes the album id and name to AlbumView, and AlbumView passes
 * every photo URL and the tapped position to PagerAlbum.
 */
package dalrarel.perks.album;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // The request forms read ClientId and EmployeeId from this profile; they are checked below
        // as clientid 7 and uuid 42.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /**
     * Builds one album's JSON. totalimage is the photo count the row shows, so "12" for Diwali
     * must appear in the list.
     */
    private static String album(String id, String title, String count) {
        return "{\"albumId\":\"" + id + "\",\"title\":\"" + title + "\",\"description\":\"d\",\"createdby\":\"HR\""
                + ",\"createdDate\":\"01 Dec\",\"image\":\"http://localhost:8089/" + id + ".png\",\"totalimage\":\"" + count + "\"}";
    }

    /**
     * Unlike Views.withText, this collects every match, because each grid cell repeats the same
     * image id.
     */
    private static List<View> withId(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(withId(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    @Test
    public void listsAlbumsAndOpensTheTappedOne() {
        server.reply("/Album", "{\"success\":1,\"message\":\"ok\",\"posts\":["
                + album("a1", "Diwali", "12") + "," + album("a2", "Sports day", "5") + "]}");
        Album activity = Robolectric.buildActivity(Album.class).setup().get();
        // Waits for both albums to be parsed before any row is inspected.
        TestServer.await(() -> activity.albums.size() == 2);

        Map<String, String> form = server.last("/Album");
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("uuid"));
        // value is "0" on the first request.
        assertEquals("0", form.get("value"));
        assertNotNull(Views.withText(activity.recyclerView, "12"));

        // Tapping the second row's title must open AlbumView with that row's id a2 and its own
        // name, not the first row's.
        Views.withText(activity.recyclerView, "Sports day").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumView.class.getName(), next.getComponent().getClassName());
        assertEquals("a2", next.getStringExtra("albumId"));
        assertEquals("Sports day", next.getStringExtra("albumName"));
    }

    @Test
    public void showsTheServersMessageWhenNotSuccessful() {
        server.reply("/Album", "{\"success\":0,\"message\":\"No album yet\"}");
        Robolectric.buildActivity(Album.class).setup();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No album yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void albumShowsItsPhotosAndOpensThePagerAtTheTappedOne() {
        server.reply("/albumImage", "{\"success\":1,\"message\":\"ok\",\"total_events\":\"2\",\"posts\":["
                + "{\"imgName\":\"http://localhost:8089/1.png\"},{\"imgName\":\"http://localhost:8089/2.png\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumView.class)
                .putExtra("albumId", "a2").putExtra("albumName", "Sports day");
        AlbumView activity = Robolectric.buildActivity(AlbumView.class, intent).setup().get();
        // Both conditions are needed: the list can already hold two images before the RecyclerView
        // has laid out their cells, and the click below needs the cells.
        TestServer.await(() -> activity.images.size() == 2 && withId(activity.recyclerView, R.id.img).size() == 2);
        assertEquals("a2", server.last("/albumImage").get("aid"));
        assertEquals("Sports day", ((Toolbar) activity.findViewById(R.id.albumViewToolbar)).getTitle().toString());

        // Index 1 is the second photo, so the pager must open at pos 1 with both URLs in their
        // original order.
        withId(activity.recyclerView, R.id.img).get(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PagerAlbum.class.getName(), next.getComponent().getClassName());
        assertEquals(Arrays.asList("http://localhost:8089/1.png", "http://localhost:8089/2.png"),
                next.getStringArrayListExtra("albumImg"));
        assertEquals(1, next.getIntExtra("pos", 0));
    }

    @Test
    public void pagerOpensAtThePhotoAndSwipesThroughTheRest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PagerAlbum.class)
                .putExtra("albumImg", new ArrayList<>(Arrays.asList("http://localhost:8089/1.png",
                        "http://localhost:8089/2.png", "http://localhost:8089/3.png")))
                .putExtra("pos", 1);
        PagerAlbum activity = Robolectric.buildActivity(PagerAlbum.class, intent).setup().get();
        // pos 1 from the intent selects the middle page of three; moving to 2 checks that the last
        // page can be reached, and R.id.flag must be found inside the pager.
        assertEquals(1, activity.pager.getCurrentItem());
        activity.pager.setCurrentItem(2);
        assertEquals(2, activity.pager.getCurrentItem());
        assertNotNull(activity.pager.findViewById(R.id.flag));
    }
}
