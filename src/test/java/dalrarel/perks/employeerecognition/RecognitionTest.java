/*
 * Drives the employee recognition screens end to end under Robolectric against a local stub
 * server: the paged feed of recognitions, a recognition's details and comments, searching for a
 * colleague, and the topic picker, message form and preview that submit a new recognition. Each
 * test registers a canned JSON body for a path with server.reply before the activity sends its
 * request. It then waits with TestServer.await for the UI or data to settle, and checks the form
 * fields the activity posted by reading server.last. The setUp profile supplies the ClientId and
 * EmployeeId that the activities send. A path with no reply registered ends in a failed request,
 * which the OOPS toast checks rely on.
 */
package dalrarel.perks.employeerecognition;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import dalrarel.perks.HomePage;
import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecognitionTest {
    /**
     * The feed's "value" form field carries how many items are already loaded, so it reads 0 for a
     * fresh page and 2 after two posts.
     */
    private static final String FEED = "/webservices/beconnect/link_library/getRecognisedUsers.php";
    /**
     * COMMENTS lists a recognition's existing comments, while COMMENT posts a new one; the two
     * names differ by a single letter.
     */
    private static final String COMMENTS = "/webservices/beconnect/link_library/allRecognitionComments.php";
    private static final String COMMENT = "/webservices/beconnect/link_library/comments_recognition_user.php";
    private static final String USERS = "/webservices/beconnect/link_library/getUsers.php";
    private static final String TOPICS = "/employee/dev/portal_admin/lib/link_get_recognize.php";
    /**
     * SUBMIT sits under /webservices/connect rather than /webservices/beconnect like the feed and
     * comment paths.
     */
    private static final String SUBMIT = "/webservices/connect/link_library/feedbackByUser.php";
    /**
     * Toast text shown when a request fails, whether the reply is null or no reply is registered
     * for the path.
     */
    private static final String OOPS = "Oops...something went wrong. Please try again later.";

    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // EmployeeId E1 equals the recognitionBy of every feed post built below, which the details
        // test pairs with its "You awarded to Ben" heading.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmployeeId", "E1")
                .putString("profile_image_url", "http://localhost:8089/me.png").commit();
    }

    /**
     * Builds a feed reply whose total_recognitions is total and which holds one post per name; for
     * Ben the post gets recognitionId RBen, recognitionTo EBen and title "Thanks Ben". total and
     * the number of names are independent, so feed(3, "Dev") is a one-post page of a three-item
     * feed.
     */
    private static String feed(int total, String... names) {
        StringBuilder posts = new StringBuilder();
        for (String name : names) {
            // The separator depends on the builder's length, so the first post gets no leading
            // comma.
            posts.append(posts.length() == 0 ? "" : ",").append("{\"recognitionId\":\"R").append(name)
                    .append("\",\"recognitionByName\":\"Asha\",\"recognitionToName\":\"").append(name)
                    .append("\",\"recognitionBy\":\"E1\",\"recognitionTo\":\"E").append(name)
                    .append("\",\"recognitionByImage\":\"http://localhost:8089/a.png\",\"recognitionToImage\":\"http://localhost:8089/b.png\","
                            + "\"TotalApprove\":\"2\",\"topic\":\"Teamwork\",\"title\":\"Thanks ")
                    .append(name).append("\",\"text\":\"Great help\",\"dateOfEntry\":\"2026-12-01\"}");
        }
        return "{\"success\":1,\"message\":\"ok\",\"total_recognitions\":" + total + ",\"posts\":[" + posts + "]}";
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void feedLoadsMorePagesAndStartsOverOnRefresh() {
        // Two of three items fill the first page, leaving one more for the scroll to fetch.
        server.reply(FEED, feed(3, "Ben", "Cal"));
        RecognisedEmployees feed = Robolectric.buildActivity(RecognisedEmployees.class).setup().get();
        TestServer.await(() -> feed.items.size() == 2);
        assertNotNull(Views.withText(feed.recyclerView, "Ben"));
        assertNotNull(Views.withText(feed.recyclerView, "Thanks Cal"));

        server.reply(FEED, feed(3, "Dev"));
        // The scroll is what asks for the next page; the value of 2 asserted below is the count
        // already loaded.
        feed.recyclerView.scrollBy(0, 100);
        TestServer.await(() -> feed.items.size() == 3);
        assertEquals("2", server.last(FEED).get("value"));

        // Refresh must replace rather than append: the list returns to two items and the request
        // starts again from value 0.
        server.reply(FEED, feed(3, "Ben", "Cal"));
        feed.onRefresh();
        TestServer.await(() -> feed.items.size() == 2 && !feed.refreshLayout.isRefreshing());
        assertEquals("0", server.last(FEED).get("value"));

        // A null reply makes the next page fail; the await counts four FEED requests (first page,
        // next page, refresh, this one) and waits for the spinner to stop.
        server.reply(FEED, null);
        feed.recyclerView.scrollBy(0, 100);
        TestServer.await(() -> server.requests(FEED).size() == 4 && !feed.refreshLayout.isRefreshing());
        assertEquals(OOPS, ShadowToast.getTextOfLatestToast());
        server.reply(FEED, feed(3, "Dev"));
        // Scrolling back to the top and down again lets the list reach its end once more; the
        // retry still asks for value 2, so the failed page did not move the offset.
        feed.recyclerView.scrollTo(0, 0);
        feed.recyclerView.scrollBy(0, 100);
        TestServer.await(() -> feed.items.size() == 3);
        assertEquals("2", server.last(FEED).get("value"));
    }

    @Test
    public void detailsShowTheRecognitionAndTakeComments() {
        server.reply(FEED, feed(1, "Ben"));
        RecognisedEmployees feed = Robolectric.buildActivity(RecognisedEmployees.class).setup().get();
        TestServer.await(() -> feed.items.size() == 1);
        // Tapping the title starts the details activity; its intent is captured and used below to
        // build RecognisedEmployeesDetails.
        Views.withText(feed.recyclerView, "Thanks Ben").performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();

        // The reply is registered before the details activity is built, because the screen asks
        // for its comments as it starts, keyed by recognitionid RBen.
        server.reply(COMMENTS, "{\"Success\":1,\"Posts\":[{\"commentId\":\"1\",\"comment\":\"Well done\","
                + "\"designation\":\"HR\",\"dateOfComment\":\"2026-12-02\",\"name\":\"Mira\",\"userImage\":\"http://localhost:8089/m.png\"}]}");
        RecognisedEmployeesDetails details = Robolectric.buildActivity(RecognisedEmployeesDetails.class, open).setup().get();
        // The post's recognitionBy E1 matches the stored EmployeeId, and the heading reads "You
        // awarded to Ben".
        assertEquals("You awarded to Ben", text(details, R.id.rec_by_name));
        assertEquals("for Teamwork", text(details, R.id.rec_by_topic));
        TestServer.await(() -> "1".equals(text(details, R.id.rec_comment_num)));
        assertEquals("RBen", server.last(COMMENTS).get("recognitionid"));

        // With the input empty, the click only raises a toast.
        details.sendCommentButton.performClick();
        assertEquals("Please write somthing...", ShadowToast.getTextOfLatestToast());

        // No COMMENT reply is registered yet, so this send fails: the text stays in the box and
        // the count stays at 1.
        details.commentInput.setText("Agreed");
        details.sendCommentButton.performClick();
        TestServer.await(() -> OOPS.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Agreed", details.commentInput.getText().toString());
        assertEquals("1", text(details, R.id.rec_comment_num));

        // With a reply registered the same send succeeds; the new row joins firstname and lastname
        // into "Asha Rao", the box is cleared and the count rises to 2.
        server.reply(COMMENT, "{\"success\":1,\"posts\":[{\"comment\":\"Agreed\",\"dateOfComment\":\"2026-12-03\","
                + "\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"userImage\":\"http://localhost:8089/a.png\",\"designation\":\"Eng\"}]}");
        // The button is still visible after the failed send, so the retry click reaches it.
        assertEquals(View.VISIBLE, details.sendCommentButton.getVisibility());
        details.sendCommentButton.performClick();
        TestServer.await(() -> details.commentInput.getText().length() == 0);
        assertNotNull(Views.withText(details.findViewById(R.id.rec_add_comment), "Asha Rao"));
        assertEquals("2", text(details, R.id.rec_comment_num));
        assertEquals("Agreed", server.last(COMMENT).get("message"));
    }

    @Test
    public void searchesTwiceAndPicksAnEmployee() {
        String users = "{\"success\":1,\"message\":\"ok\",\"users\":[{\"firstName\":\"Ben\",\"middleName\":\"\",\"lastName\":\"Roy\","
                + "\"userImage\":\"none\",\"employeeId\":\"E2\",\"location\":\"Pune\",\"designation\":\"Eng\"}]}";
        // One reply serves both searches below.
        server.reply(USERS, users);
        EmployeeRecognition search = Robolectric.buildActivity(EmployeeRecognition.class).setup().get();
        EditText input = search.findViewById(R.id.empNameOrCode);
        // Robolectric's setCurrentFocus makes getCurrentFocus return the input rather than null
        // while the search runs.
        shadowOf(search).setCurrentFocus(input);
        input.setText("Ben");
        Views.withText(search.getWindow().getDecorView(), "Search").performClick();
        TestServer.await(() -> search.resultList.getCount() == 1);
        // The typed text is posted as the empcode field.
        assertEquals("Ben", server.last(USERS).get("empcode"));

        // The recognitionSubmit button sends a second search; the await waits for that second
        // USERS request with the list still holding one row.
        search.findViewById(R.id.recognitionSubmit).performClick();
        TestServer.await(() -> search.resultList.getCount() == 1 && server.requests(USERS).size() == 2);
        // The row is built straight from the adapter so it can be inspected and clicked without
        // laying out the ListView.
        View row = search.resultList.getAdapter().getView(0, null, search.resultList);
        // With userImage set to none, the dpName view shows the initial B.
        assertEquals("B", ((TextView) row.findViewById(R.id.dpName)).getText().toString());
        row.performClick();
        Intent topics = shadowOf(search).getNextStartedActivity();
        assertEquals(RecognitionTopics.class.getName(), topics.getComponent().getClassName());
        // The name extra joins firstName and lastName; the empty middleName adds nothing.
        assertEquals("Ben Roy", topics.getStringExtra("name"));
        assertEquals("E2", topics.getStringExtra("userId"));
    }

    @Test
    public void picksTopicsWritesAMessageAndSubmitsIt() {
        // Three topics worth 10, 20 and 5 points.
        server.reply(TOPICS, "{\"success\":1,\"msg\":\"ok\",\"posts\":["
                + "{\"topicId\":\"1\",\"recognizeTitle\":\"Teamwork\",\"points\":\"10\",\"image\":\"http://localhost:8089/t1.png\"},"
                + "{\"topicId\":\"2\",\"recognizeTitle\":\"Ownership\",\"points\":\"20\",\"image\":\"http://localhost:8089/t2.png\"},"
                + "{\"topicId\":\"3\",\"recognizeTitle\":\"Care\",\"points\":\"5\",\"image\":\"http://localhost:8089/t3.png\"}]}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RecognitionTopics.class)
                .putExtra("image", "http://localhost:8089/ben.png").putExtra("name", "Ben Roy").putExtra("userId", "E2");
        RecognitionTopics topics = Robolectric.buildActivity(RecognitionTopics.class, start).setup().get();
        TestServer.await(() -> topics.topicsListView.getCount() == 3);
        // Next with nothing selected is refused with a toast.
        topics.findViewById(R.id.topics_next).performClick();
        assertEquals("Please select behaviour ", ShadowToast.getTextOfLatestToast());

        ListView list = topics.topicsListView;
        // Every row is clicked once in order, yet only positions 1 and 2 come back as selected, so
        // the chosen topics are Ownership and Care.
        for (int i = 0; i < 3; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        topics.findViewById(R.id.topics_next).performClick();
        Intent write = shadowOf(topics).getNextStartedActivity();
        assertEquals(new ArrayList<>(Arrays.asList(1, 2)), write.getIntegerArrayListExtra("selectedPos"));

        EmployeeRecognitionResponse form = Robolectric.buildActivity(EmployeeRecognitionResponse.class, write).setup().get();
        // topic2Text shows the topic at the second selected position, Care.
        assertEquals("Care", text(form, R.id.topic2Text));
        // The handler takes a View, passed here as null; with title and text still empty it only
        // raises a toast.
        form.SendRecognitionFeedback(null);
        assertEquals("Please say something...", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.empRecTitle)).setText("Thanks");
        ((EditText) form.findViewById(R.id.aboutEmployeeText)).setText("Great help");
        form.SendRecognitionFeedback(null);
        Intent preview = shadowOf(form).getNextStartedActivity();
        // Selected titles are joined with " & ", and points add up: 20 for Ownership plus 5 for
        // Care gives 25.
        assertEquals("Ownership & Care", preview.getStringExtra("selectedTopics"));
        assertEquals("25", preview.getStringExtra("points"));

        server.reply(SUBMIT, "{\"success\":1,\"message\":\"Sent to HR\"}");
        PreviewRecognition send = Robolectric.buildActivity(PreviewRecognition.class, preview).setup().get();
        assertEquals("You awarded to Ben Roy", text(send, R.id.prev_by_name));
        // The first dialog asks for confirmation; its positive button starts the submit.
        send.sendRecognition(null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The draft in the EmpRecognition prefs still holds recog_title right after confirming,
        // and it is gone once the submit reply is handled, which is what the await waits for.
        SharedPreferences draft = send.getSharedPreferences("EmpRecognition", Context.MODE_PRIVATE);
        assertTrue(draft.contains("recog_title"));
        TestServer.await(() -> !draft.contains("recog_title"));
        Map<String, String> sent = server.last(SUBMIT);
        // The recipient comes from the search's userId extra, the sender from the stored
        // EmployeeId.
        assertEquals("E2", sent.get("recognitionto"));
        assertEquals("E1", sent.get("recognitionby"));
        assertEquals("Ownership & Care", sent.get("topic"));
        assertEquals("25", sent.get("points"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A second dialog follows the reply; after it is confirmed, idling the main looper runs
        // the posted work that shows the toast and starts HomePage.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast keeps the JSON quotes around the server's message.
        assertEquals("\"Sent to HR\"", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(send).getNextStartedActivity();
        assertEquals(HomePage.class.getName(), home.getComponent().getClassName());
    }
}
