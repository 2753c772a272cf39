/*
 * Exercises the online-deals activity under Robolectric against TestServer. Each test sets the
 * "/getOnlineDeals" reply, opens the activity, waits for its progress bar to hide, then clicks
 * through the list and dialogs. setUp stores a client id and an email in the "MyProfile"
 * preferences and makes "/orderIds" succeed, so a Buy Now click can register an order id before
 * the deal's page opens. The helpers build the one-deal JSON and flatten a dialog's texts so the
 * tests can check them.
 */
package dalrarel.perks.OnlineShopping;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlipKartTest {
    @Rule
    public final TestServer server = new TestServer();

    /**
     * Builds a reply holding one deal. An empty campaignUrl leads to the deal's own URL, and a
     * non-empty one leads to the install prompt. The terms test only checks that both
     * "|"-separated pieces of termCondition appear.
     */
    private static String deals(String campaignUrl) {
        return "{\"success\":1,\"message\":\"ok\",\"affId\":\"aff1\",\"posts\":[{\"offerName\":\"Phones\",\"category\":\"Mobiles\","
                + "\"dealURL\":\"www.flipkart.example/phones?x=1\",\"forNew\":\"5%\",\"termCondition\":\"Valid once|New users only\","
                + "\"cashBackDecription\":\"Up to 5% cashback\",\"campaignurl\":\"" + campaignUrl + "\",\"forOld\":\"2%\","
                + "\"expiryDate\":\"31 Dec 2026\"}]}";
    }

    /**
     * The progress bar going GONE is the signal that the reply was handled, on success and on
     * failure alike. If it never hides, await's timeout fails the test, which the failed-list test
     * also relies on.
     */
    private FlipKart open() {
        FlipKart activity = Robolectric.buildActivity(FlipKart.class).setup().get();
        TestServer.await(() -> activity.progressBar.getVisibility() == View.GONE);
        return activity;
    }

    /**
     * Collects text depth-first, one TextView per line. A group that is not a TextView adds only
     * its children's text. The loop condition rechecks instanceof, so a leaf view ends the loop at
     * once.
     */
    private static String text(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, so the ids are in place before any test builds the
        // activity.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit()
                .putString("ClientId", "7").putString("EmailM", "asha@perks.example").commit();
        server.reply("/orderIds", "{\"success\":1,\"message\":\"ok\"}");
    }

    @Test
    public void listsTheDealsAndOpensOneWithARegisteredOrderId() {
        server.reply("/getOnlineDeals", deals(""));
        FlipKart activity = open();
        assertEquals("Dalrarel", server.last("/getOnlineDeals").get("client_name"));
        View list = activity.findViewById(R.id.recyclerView);
        assertNotNull(Views.withText(list, "Phones"));
        assertNotNull(Views.withText(list, "Up to 5% cashback"));

        Views.withText(list, "Buy Now").performClick();
        // The order id reaches the server on another thread, so the test waits for it before
        // reading the started intent.
        TestServer.await(() -> server.last("/orderIds") != null);
        String orderId = server.last("/orderIds").get("orderid");
        assertEquals("asha@perks.example", server.last("/orderIds").get("emailId"));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.flipkart.example/phones?x=1&affExtParam1=" + orderId, open.getDataString());
        // One click must open exactly one page and send exactly one order id.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, server.requests("/orderIds").size());
    }

    @Test
    public void aDealUrlWithoutAQueryGetsTheOrderIdAsItsQuery() {
        // Removing "?x=1" leaves no query, so the order id is expected to be joined with "?"
        // instead of "&".
        server.reply("/getOnlineDeals", deals("").replace("phones?x=1", "phones"));
        FlipKart activity = open();
        Views.withText(activity.findViewById(R.id.recyclerView), "Buy Now").performClick();
        TestServer.await(() -> server.last("/orderIds") != null);
        assertEquals("http://www.flipkart.example/phones?affExtParam1=" + server.last("/orderIds").get("orderid"),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aFailedListSaysSo() {
        // An unparsable body must still hide the progress bar and show the error toast.
        server.reply("/getOnlineDeals", "not json");
        open();
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCampaignAsksToInstallTheAppFirst() {
        server.reply("/getOnlineDeals", deals("www.flipkart.example/app"));
        FlipKart activity = open();
        Views.withText(activity.findViewById(R.id.recyclerView), "Buy Now").performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Install Flipkart App", shadowOf(prompt).getTitle().toString());
        // While the install prompt is open, no page has been started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's work before the test reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.flipkart.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void showsTheCashBackTermsAndTheHelpPages() {
        server.reply("/getOnlineDeals", deals(""));
        FlipKart activity = open();
        activity.findViewById(R.id.tnc).performClick();
        AlertDialog terms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("CashBack Details", shadowOf(terms).getTitle().toString());
        String shown = text(shadowOf(terms).getView());
        assertTrue(shown, shown.contains("Valid once") && shown.contains("New users only"));

        // "Cashback" and "FAQ" are found by their text anywhere in the content view. Each opens a
        // dialog whose view shows that same text.
        Views.withText(activity.findViewById(android.R.id.content), "Cashback").performClick();
        assertNotNull(Views.withText(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "Cashback"));
        Views.withText(activity.findViewById(android.R.id.content), "FAQ").performClick();
        assertNotNull(Views.withText(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "FAQ"));
    }
}
