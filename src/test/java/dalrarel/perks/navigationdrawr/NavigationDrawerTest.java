/*
 * Robolectric tests for the contact form and the merchant-referral form. Each test fills the
 * activity's inputs and clicks send. It then either waits for the activity to finish after the
 * canned reply, or checks the validation toast. server.last returns the form fields of the latest
 * post to a path, or null when nothing was posted, which is how the negative tests prove that no
 * request went out. Profile preferences are committed first so the posted form carries employee id
 * 42.
 */
package dalrarel.perks.navigationdrawr;

import android.content.Context;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    @Test
    public void contactUsSendsTheFeedbackShowsTheReplyAndOpensHome() {
        // The reply is registered before the activity is built, so it is already waiting when send
        // posts the form.
        server.reply("/contactUs", "{\"success\":1,\"message\":\"Thanks\"}");
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        // The padded subject is expected to arrive trimmed, as "Parking".
        contact.subjectInput.setText(" Parking ");
        contact.feedbackInput.setText("More bays please");
        contact.findViewById(R.id.send).performClick();
        // The post completes asynchronously, so the test polls isFinishing rather than checking
        // right after the click.
        TestServer.await(contact::isFinishing);

        Map<String, String> form = server.last("/contactUs");
        assertEquals("Parking", form.get("subject"));
        assertEquals("More bays please", form.get("message"));
        assertEquals("42", form.get("employeeid"));
        // The toast only needs to contain the server's message, not equal it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Thanks"));
        // On success the activity both finishes and starts the home page.
        assertEquals("dalrarel.perks.HomePage", shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactUsNeedsASubjectAndFeedback() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        // The subject is checked before the feedback: with the subject empty, the toast names the
        // subject even though feedback is filled.
        contact.feedbackInput.setText("More bays please");
        contact.findViewById(R.id.send).performClick();
        assertEquals("Subject can't be empty.", ShadowToast.getTextOfLatestToast());
        contact.subjectInput.setText("Parking");
        // Whitespace-only feedback counts as empty, so the check trims before testing.
        contact.feedbackInput.setText("  ");
        contact.findViewById(R.id.send).performClick();
        assertEquals("Feedback can't be empty.", ShadowToast.getTextOfLatestToast());
        // null shows that neither rejected click sent a request, so validation runs before any
        // network call.
        assertNull(server.last("/contactUs"));
    }

    @Test
    public void referringAMerchantSendsItsDetailsAndCloses() {
        server.reply("/referMerchant", "{\"success\":1,\"message\":\"Referred\"}");
        ReferMerchant refer = Robolectric.buildActivity(ReferMerchant.class).setup().get();
        refer.merchantNameInput.setText("Cafe");
        refer.merchantLocationInput.setText("Main St");
        refer.merchantContactInput.setText("9876543210");
        refer.merchantCommentsInput.setText("Good coffee");
        refer.findViewById(R.id.send).performClick();
        TestServer.await(refer::isFinishing);

        Map<String, String> form = server.last("/referMerchant");
        // Each input maps to its own form key: name to mname, location to mloc, contact to mob and
        // comments to message.
        assertEquals("Cafe", form.get("mname"));
        assertEquals("Main St", form.get("mloc"));
        assertEquals("9876543210", form.get("mob"));
        assertEquals("Good coffee", form.get("message"));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Referred"));
    }

    @Test
    public void referringAMerchantNeedsAllFourFields() {
        ReferMerchant refer = Robolectric.buildActivity(ReferMerchant.class).setup().get();
        // The comments field is left empty; one blank field out of four is enough to block sending
        // with the generic toast.
        refer.merchantNameInput.setText("Cafe");
        refer.merchantLocationInput.setText("Main St");
        refer.merchantContactInput.setText("9876543210");
        refer.findViewById(R.id.send).performClick();
        assertEquals("text cannot be empty", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/referMerchant"));
    }
}
