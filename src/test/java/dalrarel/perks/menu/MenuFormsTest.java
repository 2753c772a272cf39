/*
 * Tests three simple forms posted under PATH: a grievance, a suggestion and a mood survey. Each
 * posts its text, a flag or choice and the stored EmployeeId, and the screen closes on success.
 * The survey also swaps its pictures and reveals the response box when a mood is tapped. The last
 * two tests cover a success 0 reply, which keeps the survey open with the server's message, and
 * requests with no reply registered, which end in the generic failure toast.
 */
package dalrarel.perks.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuFormsTest {
    private static final String PATH = "/webservices/app/link_library/";
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    @Test
    public void aGrievanceIsPostedWithItsCheckboxAndTheScreenCloses() {
        server.reply(PATH + "entryComplaint.php", "{\"success\":1}");
        Grievance grievance = Robolectric.buildActivity(Grievance.class).setup().get();
        ((EditText) grievance.findViewById(R.id.et_grievance)).setText("Broken AC");
        // One click checks the box, posted as status yes.
        grievance.findViewById(R.id.cb_grievance).performClick();
        grievance.findViewById(R.id.submit_grievance).performClick();
        TestServer.await(grievance::isFinishing);

        Map<String, String> form = server.last(PATH + "entryComplaint.php");
        assertEquals("Broken AC", form.get("content"));
        assertEquals("yes", form.get("status"));
        assertEquals("42", form.get("employeeid"));
    }

    @Test
    public void aSuggestionIsPostedWithItsCheckboxAndTheScreenCloses() {
        server.reply(PATH + "entrySuggestion.php", "{\"success\":1}");
        Suggestion suggestion = Robolectric.buildActivity(Suggestion.class).setup().get();
        ((EditText) suggestion.findViewById(R.id.et_suggestion)).setText("Flexible hours");
        CheckBox box = suggestion.findViewById(R.id.cb_suggestion);
        // Two clicks leave the box unchecked, posted as status no.
        box.performClick();
        box.performClick();
        suggestion.findViewById(R.id.submit_suggestion).performClick();
        TestServer.await(suggestion::isFinishing);

        Map<String, String> form = server.last(PATH + "entrySuggestion.php");
        assertEquals("Flexible hours", form.get("content"));
        assertEquals("no", form.get("status"));
    }

    @Test
    public void theMoodSurveySwapsThePicturesAndPostsTheChoice() {
        server.reply(PATH + "giveFeedback.php", "{\"success\":1,\"message\":\"Thank you\"}");
        EmployeeResponse survey = Robolectric.buildActivity(EmployeeResponse.class).setup().get();
        // The response box stays hidden until a mood is picked.
        assertEquals(View.GONE, survey.findViewById(R.id.responseLL).getVisibility());
        survey.findViewById(R.id.sad).performClick();
        // The tapped sad image switches to sad1 while happy keeps simile.
        assertEquals(R.drawable.sad1, shadowOf(((ImageView) survey.findViewById(R.id.sad)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.simile, shadowOf(((ImageView) survey.findViewById(R.id.happy)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, survey.findViewById(R.id.responseLL).getVisibility());
        ((EditText) survey.findViewById(R.id.myOptionalThoughts)).setText("Long week");
        Views.withText(survey.findViewById(R.id.responseLL), "Submit").performClick();
        TestServer.await(survey::isFinishing);

        Map<String, String> form = server.last(PATH + "giveFeedback.php");
        // Choosing sad posts feedid s1.
        assertEquals("s1", form.get("feedid"));
        assertEquals("Long week", form.get("feedcontent"));
        assertEquals("42", form.get("feedby"));
        // contains rather than equals: only the message needs to appear somewhere in the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Thank you"));
    }

    @Test
    public void aFailedSurveyShowsTheMessageAndStaysOpen() {
        server.reply(PATH + "giveFeedback.php", "{\"success\":0,\"message\":\"Already answered\"}");
        EmployeeResponse survey = Robolectric.buildActivity(EmployeeResponse.class).setup().get();
        survey.findViewById(R.id.happy).performClick();
        Views.withText(survey.findViewById(R.id.responseLL), "Submit").performClick();
        // Waiting for any toast waits for the reply, since no toast is shown before it.
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Already answered"));
        assertFalse(survey.isFinishing());
    }

    @Test
    public void aFailedRequestClosesTheSpinnerAndSaysSo() {
        // No reply is registered for any path here, so every request these three screens send
        // fails.
        Grievance grievance = Robolectric.buildActivity(Grievance.class).setup().get();
        grievance.findViewById(R.id.submit_grievance).performClick();
        Suggestion suggestion = Robolectric.buildActivity(Suggestion.class).setup().get();
        suggestion.findViewById(R.id.submit_suggestion).performClick();
        EmployeeResponse survey = Robolectric.buildActivity(EmployeeResponse.class).setup().get();
        survey.findViewById(R.id.happy).performClick();
        Views.withText(survey.findViewById(R.id.responseLL), "Submit").performClick();
        // One toast per screen; then the latest must be the failure text, no dialog may still be
        // showing and no screen may be finishing.
        TestServer.await(() -> ShadowToast.shownToastCount() == 3);

        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowAlertDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        assertFalse(grievance.isFinishing() || suggestion.isFinishing() || survey.isFinishing());
    }
}
