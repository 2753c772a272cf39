/*
 * Tests the contact directory and the employee detail page against canned replies for locations,
 * departments and people. setUp provides two locations, one department and one person whose office
 * number is empty. open builds ContactList and waits until one department row and one person row
 * are shown. The tests check the location and department ids each request sends, the messages
 * shown when no one is found, the dialog that closes the directory when no location comes back,
 * and the steps for calling from the detail page.
 */
package dalrarel.perks.contactlist;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListTest {
    /**
     * One contact with a personal number and an empty office number; the detail test passes the
     * same empty office number and checks that its row is hidden.
     */
    private static final String PEOPLE = "{\"success\":1,\"posts\":[{\"userName\":\"Asha\",\"imgpath\":\"http://localhost:8089/asha.png\","
            + "\"emailId\":\"asha@perks.example\",\"departmentId\":\"4\",\"designation\":\"Manager\","
            + "\"contactNoPersonal\":\"9876543210\",\"contactNoOffice\":\"\"}]}";
    @Rule
    public final TestServer server = new TestServer();
    private ContactList activity;
    private LinearLayout people;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE)
                .edit().putString("ClientId", "7").commit();
        server.reply("/getContactLocations", "{\"success\":1,\"location\":[{\"locationName\":\"Pune\",\"locationId\":\"1\"},"
                + "{\"locationName\":\"Delhi\",\"locationId\":\"2\"}]}");
        server.reply("/getContactDepartments", "{\"success\":1,\"posts\":[{\"departmentName\":\"Sales\",\"deptId\":\"4\"}]}");
        server.reply("/dalrarel_get_contactperson", PEOPLE);
    }

    private void open() {
        activity = Robolectric.buildActivity(ContactList.class).setup().get();
        people = activity.findViewById(R.id.addUserName);
        LinearLayout departments = activity.findViewById(R.id.addDpt);
        // The departments and the people fill from separate replies, so the wait needs both counts
        // before any test looks at them.
        TestServer.await(() -> people.getChildCount() == 1 && departments.getChildCount() == 1);
    }

    @Test
    public void listsThePeopleOfTheFirstLocationAndOpensOne() {
        open();
        assertEquals("Pune", ((TextView) activity.findViewById(R.id.locationName)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.allDpt).getVisibility());
        // The first load sends an empty departmentid together with the id of the first location,
        // 1.
        assertEquals("", server.last("/dalrarel_get_contactperson").get("departmentid"));
        assertEquals("1", server.last("/dalrarel_get_contactperson").get("locationid"));

        people.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeDetailPage.class.getName(), next.getComponent().getClassName());
        // The employeeName extra is the user name followed by two spaces.
        assertEquals("Asha  ", next.getStringExtra("employeeName"));
        assertEquals("9876543210", next.getStringExtra("contactNo"));
        assertEquals("asha@perks.example", next.getStringExtra("contactEmail"));
    }

    @Test
    public void switchingLocationReloadsItsDepartmentsAndPeople() {
        open();
        activity.findViewById(R.id.locationLL).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 1 of the popup is the second location, and its id 2 must reach both the departments
        // request and the people request.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        TestServer.await(() -> "2".equals(server.last("/dalrarel_get_contactperson").get("locationid"))
                && "2".equals(server.last("/getContactDepartments").get("locationid")));
        assertEquals("Delhi", ((TextView) activity.findViewById(R.id.locationName)).getText().toString());
    }

    @Test
    public void aDepartmentWithoutContactsSaysSoAndAllNamesOnlyTheLocation() {
        open();
        // A people reply with success 0 is the empty case for the next two checks.
        server.reply("/dalrarel_get_contactperson", "{\"success\":0}");
        // The department button shows its name in upper case, and the empty message repeats that
        // name together with the location name.
        Views.withText(activity.findViewById(R.id.addDpt), "SALES").performClick();
        TestServer.await(() -> Views.withText(people, "No SALES contact found in Pune") != null);
        assertEquals("4", server.last("/dalrarel_get_contactperson").get("departmentid"));

        activity.findViewById(R.id.allDpt).performClick();
        TestServer.await(() -> Views.withText(people, "No contact found in Pune") != null);
        // The all-departments button sends an empty departmentid again, and its empty message
        // names only the location.
        assertEquals("", server.last("/dalrarel_get_contactperson").get("departmentid"));
    }

    @Test
    public void withoutLocationsTheDirectoryCloses() {
        server.reply("/getContactLocations", "{\"success\":0}");
        ContactList list = Robolectric.buildActivity(ContactList.class).setup().get();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no locations, an alert with this title is shown instead of the lists.
        assertEquals("No Contact Details Available", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work queued by the button click run before isFinishing
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    @Test
    public void detailPageAsksForCallingThenOffersSettingsAndCallsOnceAllowed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeDetailPage.class)
                .putExtra("image", "http://localhost:8089/asha.png").putExtra("employeeName", "Asha  ")
                .putExtra("designation", "Manager").putExtra("contactNo", "9876543210")
                .putExtra("officeContactNo", "").putExtra("contactEmail", "asha@perks.example");
        EmployeeDetailPage page = Robolectric.buildActivity(EmployeeDetailPage.class, intent).setup().get();
        assertEquals("Asha  ", ((TextView) page.findViewById(R.id.user_name)).getText().toString());
        // The office number extra is empty, so its row is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.officeContact).getVisibility());

        View call = page.findViewById(R.id.personalContact);
        call.performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        // The first tap asks for CALL_PHONE through the system request activity and shows no
        // dialog of its own.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).getNextStartedActivity().getAction());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Refused with "don't ask again": the next tap offers the settings.
        call.performClick();
        String asked = String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(asked, asked.contains("to make and manage phone calls"));
        assertNull(shadowOf(page).getNextStartedActivity());

        // Once the permission is granted, the tap starts ACTION_CALL with a tel: URI built from
        // the personal number.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
    }
}
