/*
 * Robolectric tests of the login screen against a TestServer rule. logIn fills the two fields and
 * presses login; resetDialog fills the code, presses forgot password and fetches the reset dialog
 * by its fragment tag. The tests cover a full login that stores the profile and favourites, a
 * failed favourites fetch, a wrong password, empty fields and the forgot-password replies.
 */
package dalrarel.perks;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import dalrarel.perks.Utils.FavouriteDbHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * A successful login reply; the stored profile and membership string are checked against these
     * values.
     */
    public static final String PROFILE = "{\"success\":1,\"message\":\"ok\",\"posts\":{\"accessibility\":\"user\",\"defaultLocation\":\"Delhi\","
            + "\"client_id\":\"7\",\"cityCode\":\"DEL\",\"clientType\":\"1\",\"logoImageName\":\"logo.png\",\"welcomeImageName\":\"w.png\","
            + "\"employeeId\":\"42\",\"firstName\":\"Asha\",\"middleName\":\"\",\"lastName\":\"Rao\",\"emailId\":\"asha@example.com\","
            + "\"employeeCode\":\"E001\",\"validity\":\"12/30\",\"department\":\"Sales\",\"designation\":\"Lead\"}}";
    @Rule
    public final TestServer server = new TestServer();
    private Login login;

    @Before
    public void setUp() throws Exception {
        login = Robolectric.buildActivity(Login.class).setup().get();
    }

    private void logIn(String code, String password) {
        login.membership.setText(code);
        login.password.setText(password);
        login.findViewById(R.id.login).performClick();
    }

    private Dialog resetDialog(String code) {
        login.membership.setText(code);
        login.findViewById(R.id.forgot_password).performClick();
        // Idling the main looper lets the dialog fragment commit, so findFragmentByTag can find it
        // under reset.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((DialogFragment) login.getFragmentManager().findFragmentByTag("reset")).getDialog();
    }

    @Test
    public void loggingInStoresTheProfileFetchesFavouritesAndOpensHome() {
        // reply returns the server, so both replies are set in one chain before the login and the
        // favourites request that follows it.
        server.reply("/userlogin", PROFILE).reply("/getFav", SplashTest.FAVOURITES);
        logIn("E001", "secret");
        // The flow is asynchronous, so the test waits until Login is finishing before checking
        // what it stored.
        TestServer.await(login::isFinishing);

        Map<String, String> form = server.last("/userlogin");
        assertEquals("E001", form.get("username"));
        assertEquals("secret", form.get("password"));
        // Besides the typed code and password, the form carries the package name and the device
        // type.
        assertEquals("dalrarel.perks", form.get("packageName"));
        assertEquals("android", form.get("device"));
        SharedPreferences prefs = login.getSharedPreferences("MyProfile", 0);
        assertEquals("y", prefs.getString("IsLoggedInM", ""));
        assertEquals("42", prefs.getString("EmployeeId", ""));
        assertEquals("12/30", prefs.getString("ValidThruM", ""));
        // SHA-256 of "secret", in hex.
        assertEquals("2bb1b87d13acad6621975845e70f331de99e587ba9d7a8235e210fccde5a0411", prefs.getString("PasswordM", ""));
        // The membership string joins cityCode, client_id and employeeCode with hyphens: DEL, 7
        // and E001 give DEL-7-E001.
        assertEquals("DEL-7-E001", prefs.getString("MembershipM", ""));
        assertEquals("42", server.last("/getFav").get("employeeid"));
        // The favourites reply is written into the fav table of FavouriteDbHelper, which must then
        // hold one row.
        assertEquals(1, new FavouriteDbHelper(login, "fav", 1).getCount());
        assertEquals(HomePage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedFavouritesFetchClosesTheSpinnerAndSaysSo() {
        // No reply is set for /getFav, so the favourites fetch fails after the login succeeds.
        server.reply("/userlogin", PROFILE);
        logIn("E001", "secret");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        // The failure must also dismiss the progress dialog that the login opened.
        assertFalse(login.progressDialog.isShowing());
    }

    @Test
    public void aWrongPasswordShowsItsMessage() {
        server.reply("/userlogin", "{\"success\":0,\"message\":\"wrong\"}");
        logIn("E001", "bad");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        // The toast shows fixed text, not the server's message.
        assertEquals("Incorrect username or password", ShadowToast.getTextOfLatestToast());
        // A failed login must leave IsLoggedInM unset or n.
        assertEquals("n", login.getSharedPreferences("MyProfile", 0).getString("IsLoggedInM", "n"));
    }

    @Test
    public void emptyFieldsShowTheirToasts() {
        logIn("", "");
        assertEquals("All fields are mandatory", ShadowToast.getTextOfLatestToast());
        logIn("", "secret");
        assertEquals("Please enter employee code", ShadowToast.getTextOfLatestToast());
        // A password of only a space counts as empty.
        logIn("E001", " ");
        assertEquals("Please enter password", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reached the server.
        assertNull(server.last("/userlogin"));
    }

    @Test
    public void forgotPasswordSendsTheCodeAndShowsTheMaskedContacts() {
        server.reply("/forgotPass", "{\"success\":1,\"message\":\"Password sent to and\",\"contact\":\"9876543210\",\"mailid\":\"asha.rao@example.com\"}");
        Dialog reset = resetDialog("E001");
        // The dialog's field is prefilled with the code typed on the login screen.
        assertEquals("E001", ((EditText) reset.findViewById(R.id.email)).getText().toString());
        reset.findViewById(R.id.reset).performClick();
        // A progress dialog shows while the request runs, so the test waits until the latest alert
        // is something else.
        TestServer.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));

        assertEquals("E001", server.last("/forgotPass").get("empCode"));
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The phone keeps its first two and last two digits after +91, and the mail's local part
        // keeps its first three and last two characters; shown is passed as the failure message.
        assertTrue(shown, shown.contains("+91 98xxxxxx10") && shown.contains("ash***ao@example.com"));
    }

    @Test
    public void forgotPasswordShowsTheContactsAfterAMessageWithoutAnd() {
        server.reply("/forgotPass", "{\"success\":1,\"message\":\"Password sent\",\"contact\":\"9876543210\",\"mailid\":\"asha.rao@example.com\"}");
        resetDialog("E001").findViewById(R.id.reset).performClick();
        TestServer.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        String shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The first test's message contains and but this one does not; either way the message
        // comes first and both masked contacts appear.
        assertTrue(shown, shown.startsWith("Password sent") && shown.contains("+91 98xxxxxx10") && shown.contains("ash***ao@example.com"));
    }

    @Test
    public void forgotPasswordForAnUnknownCodeShowsTheServersMessage() {
        server.reply("/forgotPass", "{\"success\":0,\"message\":\"No such employee\"}");
        resetDialog("X9").findViewById(R.id.reset).performClick();
        TestServer.await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        // On failure the server's message is shown unchanged, with no contacts.
        assertEquals("No such employee", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
