/*
 * Robolectric tests cover the points screens: balance, account summary, voucher list and voucher
 * redemption. Each runs against a TestServer that serves canned replies by path and records posted
 * forms. The balance is worked out on the device from the earned and redeemed totals. It is then
 * passed as the availablePoints extra from the status screen to the voucher list and on to the
 * redeem screen. The redeem screen checks the requested quantity against that balance before
 * posting. Each test registers its reply first, builds the activity and waits in TestServer.await
 * for the asynchronous result before asserting.
 */
package dalrarel.perks.employeeprofile;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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

import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    /**
     * Paths the activities request. The server matches replies and recorded forms on these exact
     * strings.
     */
    private static final String BALANCE = "/employee/dev/client/Link_Library/link_get_account_balance.php";
    private static final String SUMMARY = "/employee/dev/rewards_client/Link_Library/link_get_recognition_user_account.php";
    private static final String VOUCHERS = "/employee/staff/portal_admin/lib/link_get_voucherdetails.php";
    private static final String REDEEM = "/employee/dev/rewards_client/Link_Library/link_reddeem_point.php";

    @Rule
    public final TestServer server = new TestServer();

    @Before
    public void setUp() throws Exception {
        // Only ClientId, EmployeeId and first name are seeded, and commit writes them before any
        // activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmployeeId", "E1").putString("FirstNameM", "Asha").commit();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBalanceAndOpensTheVouchers() {
        // The reply's own balance field is "0", yet the screen shows 380, which is 500 earned
        // minus 120 redeemed. The balance is computed and not copied.
        server.reply(BALANCE, "{\"success\":1,\"msg\":\"ok\",\"Totalamount\":\"500\",\"TotalRedeem\":\"120\",\"balance\":\"0\"}");
        PointStatus status = Robolectric.buildActivity(PointStatus.class).setup().get();
        TestServer.await(() -> text(status, R.id.balance).length() > 0);

        assertEquals("380", text(status, R.id.balance));
        assertEquals("500", text(status, R.id.point_totalEarned));
        assertEquals("E1", server.last(BALANCE).get("userid"));

        // redeemPoints is called with a null view and passes the computed "380" to the voucher
        // list as a string extra.
        status.redeemPoints(null);
        Intent vouchers = shadowOf(status).getNextStartedActivity();
        assertEquals(VoucherRedemption.class.getName(), vouchers.getComponent().getClassName());
        assertEquals("380", vouchers.getStringExtra("availablePoints"));
    }

    @Test
    public void aDecimalTotalLeavesTheBalanceUnshown() {
        // With a decimal earned total the test expects that total shown as sent and the balance
        // view left empty.
        server.reply(BALANCE, "{\"success\":1,\"msg\":\"ok\",\"Totalamount\":\"500.5\",\"TotalRedeem\":\"120\",\"balance\":\"0\"}");
        PointStatus status = Robolectric.buildActivity(PointStatus.class).setup().get();
        TestServer.await(() -> text(status, R.id.point_totalEarned).length() > 0);

        assertEquals("500.5", text(status, R.id.point_totalEarned));
        assertEquals("", text(status, R.id.balance));
    }

    @Test
    public void summaryTotalsEveryRow() {
        StringBuilder rows = new StringBuilder();
        // Thirty rows earn 1 to 30 points and redeem 1 each.
        for (int i = 1; i <= 30; i++) {
            rows.append(i == 1 ? "" : ",").append("{\"entryDate\":\"2026-12-").append(i)
                    .append("\",\"RecognizeBy\":\"HR\",\"EarningPoint\":\"").append(i).append("\",\"redeempoint\":\"1\"}");
        }
        server.reply(SUMMARY, "{\"success\":1,\"msg\":\"ok\",\"data\":[" + rows + "]}");
        AccountSummary summary = Robolectric.buildActivity(AccountSummary.class).setup().get();
        // The wait ends only when all 30 rows are in pointsList.
        TestServer.await(() -> summary.pointsList.size() == 30);

        // Earned total is 1 + 2 + … + 30 = 30 × 31 / 2 = 465, and redeemed is 30 × 1 = 30. The
        // first row's entry date must appear in the list.
        assertEquals("465", text(summary, R.id.totalEarn));
        assertEquals("30", text(summary, R.id.totalRedeem));
        assertNotNull(Views.withText(summary.recyclerView, "2026-12-1"));
    }

    @Test
    public void anEmptyOrFailedSummaryEndsTheWait() {
        // A successful reply with no data array gives totals of 0 and still closes the progress
        // dialog.
        server.reply(SUMMARY, "{\"success\":1,\"msg\":\"ok\"}");
        AccountSummary empty = Robolectric.buildActivity(AccountSummary.class).setup().get();
        TestServer.await(() -> text(empty, R.id.totalEarn).equals("0"));
        assertEquals("0", text(empty, R.id.totalRedeem));
        assertFalse(empty.progressDialog.isShowing());

        // With a null reply the request fails. The dialog still closes, and the generic failure
        // toast is shown.
        server.reply(SUMMARY, null);
        AccountSummary failed = Robolectric.buildActivity(AccountSummary.class).setup().get();
        TestServer.await(() -> !failed.progressDialog.isShowing());
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsVouchersAndOpensTheTappedOne() {
        server.reply(VOUCHERS, "{\"success\":1,\"msg\":\"ok\",\"data\":[{\"voucherId\":\"9\",\"name\":\"Coffee\","
                + "\"voucherPoints\":\"100\",\"imgName\":\"http://localhost:8089/coffee.png\"}]}");
        // The extras mimic what the status screen passes on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoucherRedemption.class)
                .putExtra("availablePoints", "380").putExtra("totalredeem", "120");
        VoucherRedemption list = Robolectric.buildActivity(VoucherRedemption.class, intent).setup().get();
        TestServer.await(() -> Views.withText(list.voucherRecycler, "Coffee") != null);

        // Tapping a voucher opens the redeem screen with its id and points and the available
        // balance carried over.
        Views.withText(list.voucherRecycler, "Coffee").performClick();
        Intent debit = shadowOf(list).getNextStartedActivity();
        assertEquals(DebitRedeemPoints.class.getName(), debit.getComponent().getClassName());
        assertEquals("9", debit.getStringExtra("voucherId"));
        assertEquals("100", debit.getStringExtra("points"));
        assertEquals("380", debit.getStringExtra("availablePoints"));
    }

    /**
     * Builds the redeem screen with the extras the voucher list would pass: a 100-point voucher
     * against a balance of 380.
     */
    private DebitRedeemPoints debit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DebitRedeemPoints.class)
                .putExtra("image", "http://localhost:8089/coffee.png").putExtra("points", "100")
                .putExtra("voucherName", "Coffee").putExtra("voucherId", "9")
                .putExtra("availablePoints", "380").putExtra("totalredeem", "120");
        return Robolectric.buildActivity(DebitRedeemPoints.class, intent).setup().get();
    }

    @Test
    public void redeemsAVoucher() {
        server.reply(REDEEM, "{\"success\":1,\"msg\":\"Redeemed\"}");
        DebitRedeemPoints debit = debit();
        assertEquals("Coffee", text(debit, R.id.merchantName));

        debit.voucherNumberInput.setText("3");
        Views.withText(debit.getWindow().getDecorView(), "Redeem").performClick();
        // The wait ends once the request is recorded and the activity is finishing.
        TestServer.await(() -> server.last(REDEEM) != null && debit.isFinishing());

        Map<String, String> form = server.last(REDEEM);
        // vamount is quantity × voucher points, 3 × 100 = 300. The balance posted is the available
        // points as received.
        assertEquals("300", form.get("vamount"));
        assertEquals("3", form.get("vno"));
        assertEquals("Coffee", form.get("vname"));
        assertEquals("380", form.get("balance"));
        Intent next = shadowOf(debit).getNextStartedActivity();
        assertEquals(PointStatus.class.getName(), next.getComponent().getClassName());
        // After redeeming, the status screen is opened with FLAG_ACTIVITY_CLEAR_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void refusesAnEmptyZeroOrTooLargeQuantity() {
        DebitRedeemPoints debit = debit();
        View redeem = Views.withText(debit.getWindow().getDecorView(), "Redeem");
        // An empty quantity shows an error text on the screen instead of sending.
        redeem.performClick();
        assertNotNull(Views.withText(debit.getWindow().getDecorView(), "FIELD CANNOT BE EMPTY"));

        // A quantity of 0 is refused with the insufficient-points text shown on the screen.
        debit.voucherNumberInput.setText("0");
        redeem.performClick();
        assertNotNull(Views.withText(debit.getWindow().getDecorView(), "Your Points are Insufficient"));

        // Four vouchers cost 400, more than the 380 available, so a toast refuses them.
        debit.voucherNumberInput.setText("4");
        redeem.performClick();
        assertEquals("Your Points are Insufficient", ShadowToast.getTextOfLatestToast());
        // None of the three attempts reaches the server.
        assertNull(server.last(REDEEM));
    }
}
