/*
 * Robolectric tests for SubmissionPoll, launched with the "Poll" extra and served by stubbed
 * replies on the poll list and answer endpoints. The helpers build poll JSON whose unpublishing
 * time is a real timestamp relative to now, so the sign of endsInMs decides whether a poll is open
 * or closed. The tests check the list request, how open and closed polls render, option choice and
 * answer submission including its failure, and end-time parsing under a German locale. They also
 * cover the More button's paging and both failure paths of the list request.
 */
package dalrarel.perks.poll;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubmissionPollTest {
    private static final String LIST = "/webservices/beconnect/link_library/displayPollByValue.php";
    private static final String ANSWER = "/webservices/beconnect/link_library/givePollAnswer.php";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    /**
     * ansInImage is left empty, so every option carries only its text.
     */
    private static String option(String id, String text, int votes) {
        return "{\"optionId\":\"" + id + "\",\"ansInText\":\"" + text + "\",\"ansInImage\":\"\",\"optionTotals\":\"" + votes + "\"}";
    }

    private static String poll(String id, String question, String answered, long endsInMs, int votes, String... options) {
        // The time is formatted with Locale.ENGLISH as "dd MMM yyyy hh:mm a", so month names and
        // AM/PM stay English whatever the device language.
        String end = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + endsInMs));
        return "{\"pollId\":\"" + id + "\",\"pollQuestion\":\"" + question + "\",\"groupSelection\":\"all\""
                + ",\"UserName\":\"HR\",\"YourAnswer\":\"" + answered + "\",\"publishingTime\":\"01 Dec 2026 10:00 AM\""
                + ",\"unpublishingTime\":\"" + end + "\",\"UserImage\":\"http://localhost:8089/hr.png\",\"status\":\"Active\""
                + ",\"totals\":\"" + votes + "\",\"Options\":[" + String.join(",", options) + "]}";
    }

    private static String page(int total, String... polls) {
        // total feeds totalNumberOfPolls, which can exceed the polls in this page so that paging
        // can be tested.
        return "{\"success\":1,\"message\":\"ok\",\"posts\":{\"totalNumberOfPolls\":" + total + ",\"polls\":["
                + String.join(",", polls) + "]}}";
    }

    private static SubmissionPoll open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmissionPoll.class).putExtra("Poll", "homePoll");
        return Robolectric.buildActivity(SubmissionPoll.class, intent).setup().get();
    }

    @Test
    public void showsPollsAndSendsTheChosenOption() {
        // One day in milliseconds is 24 * 3600 * 1000 = 86400000.
        long day = 24L * 3600 * 1000;
        // p1 ends in three days and is unanswered. p2 ended a day ago, is answered, and has 3 and
        // 1 of its 4 votes.
        server.reply(LIST, page(2,
                poll("p1", "Tea or coffee?", "0", 3 * day, 0, option("o1", "Tea", 0), option("o2", "Coffee", 0)),
                poll("p2", "Keep Fridays casual?", "1", -day, 4, option("o3", "Yes", 3), option("o4", "No", 1))));
        SubmissionPoll activity = open();
        TestServer.await(() -> activity.count == 2);

        Map<String, String> form = server.last(LIST);
        assertEquals("7", form.get("clientid"));
        assertEquals("42", form.get("employeeid"));
        assertEquals("0", form.get("value"));
        View open = activity.pollLayout.getChildAt(0);
        View closed = activity.pollLayout.getChildAt(1);
        assertNotNull(Views.withText(open, "Tea or coffee?"));
        // A count of zero is rendered in the singular form.
        assertNotNull(Views.withText(open, "0 vote"));
        // An open poll shows the time left instead of results.
        assertTrue(((TextView) open.findViewById(R.id.resultOrtime)).getText().toString().endsWith(" left"));
        assertNotNull(Views.withText(closed, "Final results"));
        assertNotNull(Views.withText(closed, "4 votes"));
        // 3 of 4 votes is 75% and 1 of 4 is 25%.
        assertNotNull(Views.withText(closed, "75%"));
        assertNotNull(Views.withText(closed, "25%"));

        Button submit = open.findViewById(R.id.pollSubmit);
        // Submit stays hidden until an option is picked, yet a click on it still produces the
        // prompt toast.
        assertEquals(View.GONE, submit.getVisibility());
        submit.performClick();
        assertEquals("Please Select any option", ShadowToast.getTextOfLatestToast());
        Views.withText(open, "Coffee").performClick();
        assertEquals(View.VISIBLE, submit.getVisibility());

        // No ANSWER reply is registered yet, so this submit fails. The second toast must be the
        // generic error, and the progress dialog must be closed.
        submit.performClick();
        TestServer.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.reply(ANSWER, "{\"success\":1,\"message\":\"Thanks for voting\"}");
        // With a success reply the screen finishes and starts itself again, this time with the
        // Poll extra "activityPoll".
        submit.performClick();
        TestServer.await(activity::isFinishing);
        Map<String, String> answer = server.last(ANSWER);
        // The answer names the tapped option o2 of poll p1 and sends the stored EmployeeId as
        // answerby.
        assertEquals("o2", answer.get("optionid"));
        assertEquals("p1", answer.get("pollid"));
        assertEquals("42", answer.get("answerby"));
        assertEquals("7", answer.get("clientid"));
        assertEquals("Thanks for voting", ShadowToast.getTextOfLatestToast());
        Intent reload = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmissionPoll.class.getName(), reload.getComponent().getClassName());
        assertEquals("activityPoll", reload.getStringExtra("Poll"));
    }

    @Test
    @Config(qualifiers = "de")
    public void pollTimesAreReadAsTheServerWritesThemWhateverTheDeviceLanguage() {
        // The second poll's end time is replaced with the unparseable "soon".
        String unreadable = poll("p2", "Lunch?", "0", 0, 0, option("o3", "Yes", 0))
                .replaceFirst("\"unpublishingTime\":\"[^\"]*\"", "\"unpublishingTime\":\"soon\"");
        server.reply(LIST, page(2, poll("p1", "Tea or coffee?", "0", 3 * 24L * 3600 * 1000, 0, option("o1", "Tea", 0)), unreadable));
        SubmissionPoll activity = open();
        TestServer.await(() -> activity.count == 2);
        TextView time = activity.pollLayout.getChildAt(0).findViewById(R.id.resultOrtime);
        // The English end time still parses under the German qualifier, so the first poll shows
        // time left.
        assertTrue(time.getText().toString().endsWith(" left"));
        // When an end time cannot be parsed, the card shows the poll's status instead.
        assertNotNull(Views.withText(activity.pollLayout.getChildAt(1), "Active"));
    }

    @Test
    public void moreLoadsTheNextPollsUntilNoneRemain() {
        // The total is 2 but each reply carries one poll, so More stays visible after the first
        // page.
        server.reply(LIST, page(2, poll("p1", "First?", "1", -1000, 0, option("o1", "Yes", 0))));
        SubmissionPoll activity = open();
        TestServer.await(() -> activity.count == 1);
        assertEquals(View.VISIBLE, activity.moreButton.getVisibility());

        server.reply(LIST, page(2, poll("p2", "Second?", "1", -1000, 0, option("o2", "No", 0))));
        activity.moreButton.performClick();
        TestServer.await(() -> activity.count == 2);
        // The second request's offset is the one poll already shown.
        assertEquals("1", server.last(LIST).get("value"));
        assertNotNull(Views.withText(activity.pollLayout, "Second?"));
        // Once count reaches the total, the button text changes and the button stops taking
        // clicks.
        assertEquals("No More Polls avaialabe", activity.moreButton.getText().toString());
        assertFalse(activity.moreButton.isClickable());
    }

    @Test
    public void aFailedRequestClosesTheDialogAndSaysSo() {
        // No reply is registered, so the list request fails.
        open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failureShowsTheServersMessageInAnAlert() {
        server.reply(LIST, "{\"success\":0,\"message\":\"No poll yet\"}");
        open();
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No poll yet", ShadowToast.getTextOfLatestToast());
        Dialog alert = ShadowDialog.getLatestDialog();
        // On a non-success reply the latest dialog is an alert, not the progress dialog, and it
        // stays open.
        assertFalse(alert instanceof ProgressDialog);
        assertTrue(alert.isShowing());
    }
}
