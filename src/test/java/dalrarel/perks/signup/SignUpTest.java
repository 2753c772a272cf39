/*
 * Robolectric tests for sign-up through employee lookup, OTP sending and OTP login. Each step runs
 * on its own activity, built from the intent the previous step started. The login reply is
 * LoginTest.PROFILE, and a successful login stores login and membership values in MyProfile before
 * HomePage opens.
 */
package dalrarel.perks.signup;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import dalrarel.perks.HomePage;
import dalrarel.perks.LoginTest;
import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    @Rule
    public final TestServer server = new TestServer();

    private static void click(Activity activity, String text) {
        // Finds the view showing the given text anywhere in the activity's window and clicks it.
        Views.withText(activity.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void signingUpWithAnOtpLogsInAndOpensHome() {
        server.reply("/employeeLogin", "{\"success\":1,\"msg\":\"ok\",\"useruniqueid\":\"U1\",\"mobileno\":\"9876543210\",\"emailid\":\"asha.rao@example.com\"}")
                .reply("/loginOtp", "{\"success\":1,\"msg\":\"OTP sent to and\"}")
                .reply("/userlogin", LoginTest.PROFILE);
        SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
        ((EditText) signUp.findViewById(R.id.empID)).setText("E001 ");
        ((EditText) signUp.findViewById(R.id.joiningDate)).setText("01-04-2020");
        ((EditText) signUp.findViewById(R.id.dob)).setText("15-08-1990");
        // The trailing space and the dd-MM-yyyy dates test the conversion the request must show:
        // "E001 " becomes "E001" and "01-04-2020" becomes "2020-04-01".
        click(signUp, "Next");
        TestServer.await(signUp::isFinishing);
        Map<String, String> form = server.last("/employeeLogin");
        assertEquals("E001", form.get("empid"));
        assertEquals("2020-04-01", form.get("doj"));
        assertEquals("1990-08-15", form.get("dob"));

        Intent next = shadowOf(signUp).getNextStartedActivity();
        SignUpNextPhase phase = Robolectric.buildActivity(SignUpNextPhase.class, next).setup().get();
        // The mobile number from the lookup reply arrives prefilled on the next screen.
        assertEquals("9876543210", ((EditText) phase.findViewById(R.id.empMobile)).getText().toString());
        click(phase, "Send OTP");
        TestServer.await(phase::isFinishing);
        // The OTP request identifies the user by the useruniqueid from the lookup reply.
        assertEquals("U1", server.last("/loginOtp").get("emp"));

        UserOtp otp = Robolectric.buildActivity(UserOtp.class, shadowOf(phase).getNextStartedActivity()).setup().get();
        otp.otpField.setText("1234");
        click(otp, "Submit");
        TestServer.await(otp::isFinishing);
        // The OTP is sent as the password, with the trimmed employee ID as username.
        assertEquals("E001", server.last("/userlogin").get("username"));
        assertEquals("1234", server.last("/userlogin").get("password"));
        assertFalse(otp.progressDialog.isShowing());
        assertEquals("y", otp.getSharedPreferences("MyProfile", 0).getString("IsLoggedInM", ""));
        assertEquals("DEL-7-E001", otp.getSharedPreferences("MyProfile", 0).getString("MembershipM", ""));
        assertEquals(HomePage.class.getName(), shadowOf(otp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongOtpShowsTheMessageAndClosesTheProgressDialog() {
        server.reply("/userlogin", "{\"success\":0,\"message\":\"Invalid OTP\"}");
        // The screen is built without an intent, so this test runs the OTP step on its own.
        UserOtp otp = Robolectric.buildActivity(UserOtp.class).setup().get();
        otp.otpField.setText("0000");
        click(otp, "Submit");
        TestServer.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Invalid OTP"));
        assertFalse(otp.progressDialog.isShowing());
        // A wrong OTP keeps the screen open for another try.
        assertFalse(otp.isFinishing());
    }
}
