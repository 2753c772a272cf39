/*
 * Robolectric tests for the offer details screen. The screen loads a deal from /dealData for the
 * branch in its intent, then offers favouriting, a contact dialog, appointment booking, online
 * coupons and merchant feedback. setUp commits the profile, seeds the Dining category with its
 * appointment text, options and heading, and registers a default deal; open() then waits until the
 * single offer heading is inflated. The branchLocation extra selects the flow: "Buy Online" turns
 * the main button into Buy Now with the coupon dialog, while a place name gives the booking form.
 */
package dalrarel.perks.offers;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Utils.CategoryDbHelper;
import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferDetailsTest {
    @Rule
    public final TestServer server = new TestServer();
    /**
     * The application context is shared by preferences, both databases and the clipboard.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private static final String OOPS = "Oops...something went wrong. Please try again later.";

    private static String deal(String coupon) {
        return "{\"success\":1,\"coupan\":\"" + coupon + "\",\"posts\":{\"image\":\"http://localhost:8089/deal.png\","
                + "\"dealurl\":\"www.spicehub.example\",\"companyinfo\":\"Family restaurant\","
                + "\"contact\":[{\"name\":\"Ravi\",\"designation\":\"Manager\",\"email\":\"ravi@spicehub.example\",\"mobile\":\"9876543210\"}],"
                + "\"leadContact\":[{\"name\":\"Meera\",\"designation\":\"Owner\",\"email\":\"\",\"mobile\":\"\"}],"
                + "\"TermAndCondition\":[\"Valid on weekdays\"],\"offers\":[{\"heading\":\"Dinner\",\"values\":[\"20% off the bill\"]}]}}";
    }

    /**
     * category "Dining" matches the seeded category, so its appointment text and options apply;
     * perOffer is what the favourite row stores.
     */
    private Intent intent(String branchLocation) {
        return new Intent(app, OfferDetails.class).putExtra("dealId", "11").putExtra("branchId", "21")
                .putExtra("branchLocation", branchLocation).putExtra("fullAddress", "MG Road")
                .putExtra("merchantName", "Spice Hub").putExtra("dealImage", "http://localhost:8089/logo.png")
                .putExtra("latitude", "18.5").putExtra("longitude", "73.8").putExtra("perOffer", "20% off")
                .putExtra("category", "Dining");
    }

    private OfferDetails open(String branchLocation) {
        OfferDetails details = Robolectric.buildActivity(OfferDetails.class, intent(branchLocation)).setup().get();
        LinearLayout offers = details.findViewById(R.id.offer_detail);
        // The deal holds exactly one offer heading, so one child in offer_detail means the reply
        // has been rendered.
        TestServer.await(() -> offers.getChildCount() == 1);
        return details;
    }

    @Before
    public void setUp() throws Exception {
        app.getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
        // The options "Lunch|Dinner" become two spinner entries, and "Meal" becomes the service
        // heading.
        new CategoryDbHelper(app, "Categories", 1).insertCategory("Dining", "3", "Book Table", "Lunch|Dinner", "Meal");
        server.reply("/dealData", deal("SAVE10"));
    }

    @Test
    public void showsTheDealAndSavesItAsAFavourite() {
        server.reply("/addFav", "{\"success\":1}");
        OfferDetails details = open("Koregaon Park");
        assertEquals("21", server.last("/dealData").get("branchid"));
        assertNotNull(Views.withText(details.findViewById(R.id.offer_detail), "20% off the bill"));
        assertNotNull(Views.withText(details.findViewById(R.id.tnc_details), "Valid on weekdays"));
        assertEquals("Family restaurant", ((TextView) details.findViewById(R.id.about_details)).getText().toString());
        // The about heading is the merchant name from the intent, upper-cased after "ABOUT".
        assertEquals("ABOUT SPICE HUB", ((TextView) details.findViewById(R.id.about)).getText().toString());
        assertEquals("Book Table", ((Button) details.findViewById(R.id.bookAppointButtonDown)).getText().toString());

        // The favourite row is written locally as soon as the click happens, with the branch id in
        // column 1 and perOffer in column 8; only the server post needs waiting for.
        details.findViewById(R.id.benepik_favimg).performClick();
        FavouriteDbHelper favourites = new FavouriteDbHelper(app, "fav", 1);
        assertEquals("21", favourites.getTextList(1).get(0));
        assertEquals("20% off", favourites.getTextList(8).get(0));
        TestServer.await(() -> server.last("/addFav") != null);
        assertEquals("11", server.last("/addFav").get("dealid"));
    }

    @Test
    public void aFailedFavouriteStaysSavedOnceOnTheDevice() {
        server.reply("/addFav", "{\"success\":0}");
        OfferDetails details = open("Koregaon Park");
        // Two clicks against a refusing server send two posts, yet only one row is stored, and the
        // success toast still shows, because the local save is reported regardless of the reply.
        details.findViewById(R.id.benepik_favimg).performClick();
        details.findViewById(R.id.benepik_favimg).performClick();
        TestServer.await(() -> server.requests("/addFav").size() == 2);
        assertEquals(1, new FavouriteDbHelper(app, "fav", 1).getCount());
        assertEquals("Succesfully added to favourites", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCallDialogListsTheContactsAndCallsOne() {
        OfferDetails details = open("Koregaon Park");
        details.findViewById(R.id.benepik_call).performClick();
        // getView returns the custom content view of the contact dialog.
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertNotNull(Views.withText(dialog, "Meera"));
        assertNotNull(Views.withText(dialog, "MG Road"));
        Views.withText(dialog, "www.spicehub.example").performClick();
        assertEquals("http://www.spicehub.example", shadowOf(details).getNextStartedActivity().getDataString());

        // The contact name's grandparent is the contact row that holds its call button.
        View row = (View) Views.withText(dialog, "Ravi").getParent().getParent();
        row.findViewById(R.id.call).performClick();
        // Without permission, the first click only requests CALL_PHONE and starts no call.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // After the permission is granted, the same click starts ACTION_CALL with "tel:" plus the
        // contact's mobile.
        row.findViewById(R.id.call).performClick();
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
    }

    @Test
    public void bookingSendsTheChosenServiceAndClosesTheForm() {
        server.reply("/appointv1", "{\"success\":1,\"message\":\"Booked\"}");
        OfferDetails details = open("Koregaon Park");
        details.findViewById(R.id.bookAppointButtonDown).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.bookAppointLL).getVisibility());
        assertEquals("Meal", ((TextView) details.findViewById(R.id.serviceTextHeading)).getText().toString());
        Spinner services = (Spinner) ((LinearLayout) details.findViewById(R.id.services)).getChildAt(0);
        // Two entries, one for each option of the seeded category.
        assertEquals(2, services.getCount());

        EditText mobile = details.findViewById(R.id.editMobile);
        // Five digits are rejected; the later ten-digit number passes.
        mobile.setText("12345");
        details.findViewById(R.id.send).performClick();
        assertEquals("Please Provide valid mobile number", ShadowToast.getTextOfLatestToast());

        // Index 1 is the second option, so "Dinner" is sent as service.
        services.setSelection(1);
        mobile.setText("9876543210");
        ((EditText) details.findViewById(R.id.notes)).setText("Window seat");
        details.findViewById(R.id.send).performClick();
        // On success the booking form hides, the details scroll view shows again, and an alert
        // shows the server message in quotes.
        TestServer.await(() -> details.findViewById(R.id.bookAppointLL).getVisibility() == View.GONE);
        assertEquals("Dinner", server.last("/appointv1").get("service"));
        assertEquals("9876543210", server.last("/appointv1").get("mobile"));
        assertEquals("Window seat", server.last("/appointv1").get("message"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.scrollrl).getVisibility());
        assertNotNull(Views.withText(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "\"Booked\""));
    }

    @Test
    public void buyingOnlineShowsTheCouponAndBurnsIt() {
        server.reply("/disableCoupon", "{\"success\":1}");
        OfferDetails details = open("Buy Online");
        // "Buy Online" relabels the main button as Buy Now, and clicking it opens the coupon
        // dialog instead of the form.
        assertEquals("Buy Now", ((Button) details.findViewById(R.id.bookAppointButtonDown)).getText().toString());
        details.findViewById(R.id.bookAppointButtonDown).performClick();
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertNotNull(Views.withText(dialog, "SAVE10"));
        // Copying the single code puts it on the clipboard and starts DeleteCouponService with the
        // coupon as an extra.
        dialog.findViewById(R.id.dCopyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SAVE10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Intent burn = shadowOf(details).getNextStartedService();
        assertEquals("SAVE10", burn.getStringExtra("coupon"));
        // Robolectric only records started services, so the test runs this one by hand to see it
        // post dealid and coupon.
        Robolectric.buildService(DeleteCouponService.class, burn).create().startCommand(0, 1);
        TestServer.await(() -> server.last("/disableCoupon") != null);
        assertEquals("11", server.last("/disableCoupon").get("dealid"));
        assertEquals("SAVE10", server.last("/disableCoupon").get("coupon"));
        DeleteCouponService restarted = Robolectric.buildService(DeleteCouponService.class).create().get();
        // A null intent, as on a restart, makes the service stop itself.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(shadowOf(restarted).isStoppedBySelf());

        // The dialog's positive button opens the deal URL once the main looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.spicehub.example", shadowOf(details).getNextStartedActivity().getDataString());
    }

    @Test
    public void staticCouponsEachGetTheirOwnCode() {
        // A coupon of comma-separated label:code pairs gives one row per pair, each with its own
        // copy button.
        server.reply("/dealData", deal("Flat:AB12,Extra:CD34"));
        OfferDetails details = open("Buy Online");
        details.findViewById(R.id.bookAppointButtonDown).performClick();
        View dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertNotNull(Views.withText(dialog, "Extra"));
        ((View) Views.withText(dialog, "CD34").getParent().getParent()).findViewById(R.id.copyCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CD34", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying one of these codes starts no DeleteCouponService.
        assertNull(shadowOf(details).getNextStartedService());
    }

    @Test
    public void feedbackGoesToTheMerchantOnceItHasASubject() {
        server.reply("/merchantFeedback", "{\"success\":1,\"message\":\"Thanks\"}");
        OfferDetails details = open("Koregaon Park");
        details.findViewById(R.id.feedbackLL).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View form = shadowOf(dialog).getView();
        // Sending the empty form shows "feedback is empty" and posts nothing.
        form.findViewById(R.id.send).performClick();
        assertEquals("feedback is empty", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/merchantFeedback"));

        ((EditText) form.findViewById(R.id.subject)).setText("Food");
        ((EditText) form.findViewById(R.id.feedback)).setText("Great dinner");
        form.findViewById(R.id.send).performClick();
        // The server message comes back quoted in the toast; on success the form posts the
        // merchant name, subject and text, and the dialog closes.
        TestServer.await(() -> "\"Thanks\"".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Spice Hub", server.last("/merchantFeedback").get("mname"));
        assertEquals("Food", server.last("/merchantFeedback").get("sub"));
        assertEquals("Great dinner", server.last("/merchantFeedback").get("message"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDealThatDoesNotComeStopsTheWaiting() {
        server.reply("/dealData", "{\"success\":0}");
        // With success 0, the progress dialog must still close.
        Robolectric.buildActivity(OfferDetails.class, intent("Koregaon Park")).setup();
        Dialog refused = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !refused.isShowing());

        // A reply that is not JSON closes the dialog as well and shows the generic error.
        server.reply("/dealData", "not json");
        Robolectric.buildActivity(OfferDetails.class, intent("Koregaon Park")).setup();
        Dialog failed = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !failed.isShowing());
        assertEquals(OOPS, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFeedbackAndBookingSaySoAndStopTheWaiting() {
        // No reply is registered for /merchantFeedback or /appointv1, so both requests fail; each
        // must close its progress dialog and show the generic error.
        OfferDetails details = open("Koregaon Park");
        details.findViewById(R.id.feedbackLL).performClick();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        View form = shadowOf(feedback).getView();
        ((EditText) form.findViewById(R.id.subject)).setText("Food");
        ((EditText) form.findViewById(R.id.feedback)).setText("Great dinner");
        form.findViewById(R.id.send).performClick();
        Dialog sending = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !sending.isShowing());
        // The feedback dialog closes even when sending fails.
        assertFalse(feedback.isShowing());
        assertEquals(OOPS, ShadowToast.getTextOfLatestToast());

        // Clearing the toasts ensures the next error check sees the booking failure, not the
        // feedback one.
        ShadowToast.reset();
        details.findViewById(R.id.bookAppointButtonDown).performClick();
        ((EditText) details.findViewById(R.id.editMobile)).setText("9876543210");
        details.findViewById(R.id.send).performClick();
        Dialog booking = ShadowDialog.getLatestDialog();
        TestServer.await(() -> !booking.isShowing());
        assertEquals(OOPS, ShadowToast.getTextOfLatestToast());
    }
}
