/*
 * Robolectric tests drive the employee-profile screens against a TestServer rule: the profile
 * view, car add/edit/delete, bank and family edits, picture picking and upload, and logout. The
 * TestServer serves a canned reply for each path and records the last form posted to it. setUp
 * seeds the "MyProfile" preferences that the activities read for ids, name parts, the stored
 * password digest and the login flag. Each test builds an activity and registers replies before
 * the request that needs them. It then blocks in TestServer.await until the asynchronous reply has
 * changed a view, a preference or a toast. Only then does it assert on the recorded form and on
 * the next started activity or service.
 */
package dalrarel.perks.employeeprofile;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import dalrarel.perks.Login;
import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;
import dalrarel.perks.communication.FullImage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmployeeProfileTest {
    /**
     * Combined reply for the profile screen, with car, bank and family sections each marked
     * success 1. It holds exactly one car, so loadedProfile can wait for one inflated car row. The
     * family section carries a blank image and a date of birth that the activity copies into
     * preferences.
     */
    private static final String PROFILE = "{\"car\":{\"success\":1,\"posts\":[{\"carId\":\"4\",\"carModel\":\"Tata\","
            + "\"modelNo\":\"Nexon\",\"registrationNo\":\"MH12\",\"ownerName\":\"Asha\"}]},"
            + "\"bank\":{\"success\":1,\"message\":\"ok\",\"posts\":{\"bankName\":\"SBI\",\"ifscCode\":\"SBIN1\","
            + "\"accountNo\":\"123\",\"cardHolderName\":\"Asha Rao\"}},"
            + "\"family\":{\"success\":1,\"message\":\"ok\",\"posts\":{\"userSpouseName\":\"Ravi\",\"userMotherName\":\"Mira\","
            + "\"userFatherName\":\"Anil\",\"childrenName\":\"Tara\",\"userImage\":\"\",\"userDOB\":\"1990-01-02\"}}}";
    /**
     * The generic failure toast text. editsACar expects it when a save is posted with no reply
     * registered for its path, and the upload service shows it when there is no readable image.
     */
    private static final String OOPS = "Oops...something went wrong. Please try again later.";
    /** SHA-256 of "old" and of "new1", in hex. */
    private static final String OLD_DIGEST = "cba06b5736faf67e54b07b561eae94395e774c517a7d910a54369e1263ccfbd4";
    private static final String NEW1_DIGEST = "6039092f70864b935e614eaf0ff41bcb91357e8e746997f9af55f5b9f7f8f684";

    /**
     * JUnit builds a fresh test object for each test method, so every test gets its own server,
     * and replies and recorded forms never carry over between tests.
     */
    @Rule
    public final TestServer server = new TestServer();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Same preference file name the activities read, so the values seeded below are the ones
        // they see.
        prefs = app.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        // PasswordM holds the digest of "old", which the password tests check typed input against.
        // commit writes synchronously, so the values are in place before any activity is built.
        prefs.edit().putString("ClientId", "7").putString("EmployeeId", "E1").putString("FirstNameM", "Asha")
                .putString("MiddleName", "K").putString("LastNameM", "Rao").putString("Designation", "Engineer")
                .putString("PasswordM", OLD_DIGEST).putString("IsLoggedInM", "y").commit();
    }

    /**
     * The reply is registered before the activity is built because the activity requests the
     * profile while it is set up. The wait ends once the single car from PROFILE has been
     * inflated, which shows the reply was handled.
     */
    private EmployeeProfile loadedProfile() {
        server.reply("/getCarBankFamily", PROFILE);
        EmployeeProfile profile = Robolectric.buildActivity(EmployeeProfile.class).setup().get();
        TestServer.await(() -> profile.inflateCarLayout.getChildCount() == 1);
        return profile;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Tapping the employee image opens the picture dialog. The main looper is idled so the queued
     * dialog is shown before getLatestDialog looks for it.
     */
    private static Dialog pickDialog(EmployeeProfile profile) {
        profile.employeeImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Presses a button of the latest AlertDialog. The looper is then idled so whatever the click
     * posts has run before the caller asserts.
     */
    private static void clickButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsCarBankAndFamilyAndFoldsTheSections() {
        EmployeeProfile profile = loadedProfile();

        // The displayed name is the first, middle and last name from preferences, joined by single
        // spaces.
        assertEquals("Asha K Rao", text(profile, R.id.employee_name));
        assertEquals("Engineer", text(profile, R.id.employee_desg));
        // The profile request carries the EmployeeId from preferences as the eid field.
        assertEquals("E1", server.last("/getCarBankFamily").get("eid"));
        assertNotNull(Views.withText(profile.inflateCarLayout, "Tata"));
        assertNotNull(Views.withText(profile.inflateCarLayout, "MH12"));
        assertEquals("SBI", text(profile, R.id.bankName));
        assertEquals("Ravi", text(profile, R.id.spouseName));
        // Children and date of birth from the family section are written to preferences, not only
        // shown.
        assertEquals("Tara", prefs.getString("Children", ""));
        assertEquals("1990-01-02", prefs.getString("DateOfBirthM", ""));
        // Neither the bank code nor a family member's name from the reply may appear in the log.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("SBIN1") || log.msg.contains("Mira")));

        // Clicking the family header toggles hideFamilyLayout, and its tag tracks the state. The
        // first click shows the section and sets the tag to true, and the second sets it back to
        // false.
        profile.findViewById(R.id.familyDetailsLL).performClick();
        assertEquals(View.VISIBLE, profile.hideFamilyLayout.getVisibility());
        assertEquals(true, profile.hideFamilyLayout.getTag());
        profile.findViewById(R.id.familyDetailsLL).performClick();
        assertEquals(false, profile.hideFamilyLayout.getTag());
    }

    @Test
    public void promptsForDetailsThatAreMissing() {
        // All three sections report success 0, so each must fall back to its "please add" prompt.
        server.reply("/getCarBankFamily", "{\"car\":{\"success\":0},\"bank\":{\"success\":0},\"family\":{\"success\":0}}");
        EmployeeProfile profile = Robolectric.buildActivity(EmployeeProfile.class).setup().get();
        // The wait ends once the no-family layout is visible. The car and bank prompts are checked
        // after it.
        TestServer.await(() -> profile.noFamilyLayout.getVisibility() == View.VISIBLE);

        assertNotNull(Views.withText(profile.inflateCarLayout, "Please Add Car Details"));
        // With no bank record the credentials block is hidden and only the prompt layout is used.
        assertEquals(View.GONE, profile.bankCredentialsLayout.getVisibility());
        assertNotNull(Views.withText(profile.noBankLayout, "Please Add Bank Details"));
    }

    @Test
    public void changesThePassword() {
        EmployeeProfile profile = loadedProfile();
        server.reply("/resetpass", "{\"success\":1,\"message\":\"Password changed\"}");
        profile.oldPassEdit.setText("old");
        profile.newPassEdit.setText("new1");
        profile.confirmPassEdit.setText("new1");
        // The Submit button is looked up inside the hideResetpass layout.
        Views.withText(profile.findViewById(R.id.hideResetpass), "Submit").performClick();
        // The wait ends when the stored digest becomes that of "new1". This proves a success reply
        // makes the activity hash and store the new password.
        TestServer.await(() -> NEW1_DIGEST.equals(prefs.getString("PasswordM", "")));

        Map<String, String> form = server.last("/resetpass");
        // The form carries the old and confirmed passwords as typed, with the EmployeeId as uui.
        assertEquals("old", form.get("oldp"));
        assertEquals("new1", form.get("confirmp"));
        assertEquals("E1", form.get("uui"));
        // On success the profile activity starts itself again.
        assertEquals(EmployeeProfile.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedPasswordChangeClosesTheWait() {
        EmployeeProfile profile = loadedProfile();
        server.reply("/resetpass", "{\"success\":0,\"message\":\"Too short\"}");
        // New and confirm stay blank, so both are empty and equal. The local match check passes
        // and the request is sent. resetPassword is called directly with a null view.
        profile.oldPassEdit.setText("old");
        profile.resetPassword(null);
        // The server message reaches the toast still wrapped in its JSON quotes.
        TestServer.await(() -> "\"Too short\"".equals(ShadowToast.getTextOfLatestToast()));

        // A refused change still closes the wait dialog, and the stored digest stays as it was.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(OLD_DIGEST, prefs.getString("PasswordM", ""));
    }

    @Test
    public void refusesAWrongCurrentPasswordOrAMismatch() {
        EmployeeProfile profile = loadedProfile();
        // The current password is checked locally against the stored digest, so "wrong" is refused
        // before any request. The expected toast texts end in a trailing space.
        profile.oldPassEdit.setText("wrong");
        profile.resetPassword(null);
        assertEquals("Current Password is incorrect ", ShadowToast.getTextOfLatestToast());

        profile.oldPassEdit.setText("old");
        profile.newPassEdit.setText("a");
        profile.confirmPassEdit.setText("b");
        profile.resetPassword(null);
        assertEquals("New Password and Confirm Password do not match ", ShadowToast.getTextOfLatestToast());
        // Neither refusal posts to /resetpass.
        assertNull(server.last("/resetpass"));
    }

    @Test
    public void addsACar() {
        AddCar add = Robolectric.buildActivity(AddCar.class).setup().get();
        // Saving with all four fields empty gives a local toast and sends nothing.
        Views.withText(add.getWindow().getDecorView(), "Save").performClick();
        assertEquals("Please fill all details ", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.manufacturer)).setText("Tata");
        ((EditText) add.findViewById(R.id.model_name)).setText("Nexon");
        ((EditText) add.findViewById(R.id.registration)).setText("MH12");
        ((EditText) add.findViewById(R.id.owner)).setText("Asha");
        // A refusal shows the server message in quotes and closes the wait dialog. The same filled
        // form is then saved again against a success reply.
        server.reply("/addCar", "{\"success\":0,\"message\":\"Car exists\"}");
        Views.withText(add.getWindow().getDecorView(), "Save").performClick();
        TestServer.await(() -> "\"Car exists\"".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.reply("/addCar", "{\"success\":1,\"message\":\"Car added\"}");
        Views.withText(add.getWindow().getDecorView(), "Save").performClick();
        TestServer.await(() -> "\"Car added\"".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> form = server.last("/addCar");
        // Manufacturer goes out as carModel, model name as modelNo, registration as RegisNo and
        // owner as name.
        assertEquals("Tata", form.get("carModel"));
        assertEquals("Nexon", form.get("modelNo"));
        assertEquals("MH12", form.get("RegisNo"));
        assertEquals("Asha", form.get("name"));
        // After a successful add the screen opens the profile activity.
        assertEquals(EmployeeProfile.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsACar() {
        EmployeeProfile profile = loadedProfile();
        // The edit button starts EditCar with an intent that carries the loaded car, and that
        // intent builds the edit screen.
        profile.findViewById(R.id.editCar).performClick();
        Intent edit = shadowOf(profile).getNextStartedActivity();
        EditCar editCar = Robolectric.buildActivity(EditCar.class, edit).setup().get();
        assertEquals("Nexon", text(editCar, R.id.et_modelName));

        ((EditText) editCar.findViewById(R.id.et_owner)).setText("Ravi");
        // No /updateCar reply is registered yet, so this save ends in the generic failure toast,
        // and the wait dialog closes.
        Views.withText(editCar.getWindow().getDecorView(), "Save").performClick();
        TestServer.await(() -> OOPS.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The success reply has no message, so the activity shows its own fixed text.
        server.reply("/updateCar", "{\"success\":1}");
        Views.withText(editCar.getWindow().getDecorView(), "Save").performClick();
        TestServer.await(() -> "Car details Updated Successfully".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> form = server.last("/updateCar");
        // The car id comes from the loaded car. Fields not edited keep their loaded values, and
        // only the owner changes.
        assertEquals("4", form.get("carid"));
        assertEquals("Tata", form.get("carModel"));
        assertEquals("MH12", form.get("RegisNo"));
        assertEquals("Ravi", form.get("name"));
    }

    @Test
    public void deletesACarAfterConfirming() {
        EmployeeProfile profile = loadedProfile();
        server.reply("/deleteCar", "{\"success\":1,\"message\":\"Car deleted\"}");
        // Delete first opens a confirmation dialog. Only the positive button sends the request.
        profile.findViewById(R.id.deletecar).performClick();
        clickButton(DialogInterface.BUTTON_POSITIVE);
        TestServer.await(() -> "\"Car deleted\"".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("4", server.last("/deleteCar").get("carid"));
        assertEquals(EmployeeProfile.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsTheBankDetails() {
        EmployeeProfile profile = loadedProfile();
        // openBankEdit is called directly with a null view. The started intent then builds
        // BankEdit, which comes up prefilled from the loaded bank section.
        profile.openBankEdit(null);
        BankEdit bank = Robolectric.buildActivity(BankEdit.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("Asha Rao", text(bank, R.id.account_holder_name));

        server.reply("/addBank", "{\"success\":1,\"message\":\"Bank saved\"}");
        ((EditText) bank.findViewById(R.id.account_number)).setText("999");
        Views.withText(bank.getWindow().getDecorView(), "Save").performClick();
        TestServer.await(() -> "\"Bank saved\"".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> form = server.last("/addBank");
        // The edited account number is posted under accountname. The bank name and code go out
        // unchanged from the loaded values.
        assertEquals("999", form.get("accountname"));
        assertEquals("SBI", form.get("bankname"));
        assertEquals("SBIN1", form.get("ifsccode"));
        assertEquals(EmployeeProfile.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editsTheFamily() {
        EmployeeProfile profile = loadedProfile();
        profile.findViewById(R.id.editFamilyDetails).performClick();
        FamilyEdit family = Robolectric.buildActivity(FamilyEdit.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("Mira", text(family, R.id.et_mother));

        // The family reply is plain text rather than JSON, and the test expects the fixed success
        // toast anyway.
        server.reply("/entryFamilyDetails", "Saved");
        ((EditText) family.findViewById(R.id.et_child)).setText("Tara, Neel");
        Views.withText(family.getWindow().getDecorView(), "Save").performClick();
        TestServer.await(() -> "Family Details Added successfully".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, String> form = server.last("/entryFamilyDetails");
        // Children are posted exactly as typed, comma included, along with the unchanged parent
        // names and the EmployeeId.
        assertEquals("Tara, Neel", form.get("children_name"));
        assertEquals("Anil", form.get("father_name"));
        assertEquals("E1", form.get("employee_id"));
        assertEquals(EmployeeProfile.class.getName(), shadowOf(family).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void galleryAsksForPermissionFirst() {
        EmployeeProfile profile = loadedProfile();
        pickDialog(profile).findViewById(R.id.fromgallery).performClick();
        // Without the storage permission, choosing the gallery requests it with request code 101.
        assertEquals(101, shadowOf(profile).getLastRequestedPermission().requestCode);
        // Asked before and still no rationale ("don't ask again"): the settings dialog.
        profile.requestGalleryAccess();
        // The positive button of the settings dialog opens this app's details page in system
        // settings.
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(profile).getNextStartedActivity().getAction());

        // Once the permission is granted, the same call starts the picker for a result instead of
        // asking again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.requestGalleryAccess();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A gallery that gives no file path: nothing is shown or sent.
        Uri picked = Uri.parse("content://photos.example/images/5");
        // A cursor whose DATA column is null stands for a picked image that has no file path.
        RoboCursor noPath = new RoboCursor();
        noPath.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        noPath.setResults(new Object[][]{{null}});
        shadowOf(app.getContentResolver()).setCursor(picked, noPath);
        shadowOf(profile).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(picked));
        // With no path, no upload service is started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void thePictureDialogOutlivesARotation() {
        server.reply("/getCarBankFamily", PROFILE);
        ActivityController<EmployeeProfile> controller = Robolectric.buildActivity(EmployeeProfile.class).setup();
        // The picture dialog is opened and the activity is then recreated, as on a rotation.
        pickDialog(controller.get());
        EmployeeProfile rotated = controller.recreate().get();
        TestServer.await(() -> rotated.inflateCarLayout.getChildCount() == 1);

        // The dialog fragment is restored under the tag "gorc" in the recreated activity's
        // fragment manager.
        PickImageDialog dialog = (PickImageDialog) rotated.getFragmentManager().findFragmentByTag("gorc");
        dialog.getDialog().findViewById(R.id.remove_pic).performClick();
        // Removing through the restored dialog acts on the new activity. It starts the upload
        // service with an empty image and shows the default avatar on the rotated activity's image
        // view.
        assertEquals("", shadowOf(app).getNextStartedService().getStringExtra("uploadImage"));
        assertEquals(R.drawable.avatar, shadowOf(rotated.employeeImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void takesAPictureAndUploadsIt() {
        EmployeeProfile profile = loadedProfile();
        // With the camera permission already granted, choosing the camera starts the capture
        // intent at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pickDialog(profile).findViewById(R.id.fromcamera).performClick();
        Intent capture = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // A small bitmap in the "data" extra stands for the camera's returned thumbnail.
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(capture, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Intent upload = shadowOf(app).getNextStartedService();
        // The service intent carries the photo as produced by encodeBitmapToBase64.
        assertEquals(profile.encodeBitmapToBase64(photo), upload.getStringExtra("uploadImage"));

        server.reply("/uploadUserimage", "{\"message\":\"ok\",\"userImage\":\"http://localhost:8089/me.png\"}");
        // Ion hands a service its reply only while the system lists the service as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RemoveProfileimageService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // Under Robolectric a started service is only recorded, so it is built by hand from the
        // recorded intent and given one start command.
        Robolectric.buildService(RemoveProfileimageService.class, upload).create().startCommand(0, 1);
        // The wait ends once the returned image URL is stored in preferences. The posted image
        // must equal the one the intent carried.
        TestServer.await(() -> !prefs.getString("profile_image_url", "").isEmpty());
        assertEquals("http://localhost:8089/me.png", prefs.getString("profile_image_url", ""));
        assertEquals(upload.getStringExtra("uploadImage"), server.last("/uploadUserimage").get("uploadImage"));

        // The expand control opens FullImage with the stored URL as its "image" extra.
        profile.findViewById(R.id.expandimage).performClick();
        Intent full = shadowOf(profile).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), full.getComponent().getClassName());
        assertEquals("http://localhost:8089/me.png", full.getStringExtra("image"));
    }

    @Test
    public void theUploadServiceSendsNothingWithoutAReadableImage() {
        // The path names no file, so the service has no image to read.
        Intent unreadable = new Intent(app, RemoveProfileimageService.class).putExtra("uploadImage", "/no/such/me.png");
        RemoveProfileimageService service = Robolectric.buildService(RemoveProfileimageService.class, unreadable).create().get();
        // A sticky restart after the process died brings no intent.
        service.onStartCommand(null, 0, 1);
        // A real intent with the unreadable path follows the null one. The looper is idled so the
        // posted toast runs.
        service.onStartCommand(unreadable, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(OOPS, ShadowToast.getTextOfLatestToast());
        // Both starts end without any upload request.
        assertNull(server.last("/uploadUserimage"));
    }

    @Test
    public void removesThePicture() {
        EmployeeProfile profile = loadedProfile();
        // Removing the picture starts the service with an empty image and resets the image view to
        // the default avatar.
        pickDialog(profile).findViewById(R.id.remove_pic).performClick();

        assertEquals("", shadowOf(app).getNextStartedService().getStringExtra("uploadImage"));
        assertEquals(R.drawable.avatar, shadowOf(profile.employeeImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logsOut() {
        EmployeeProfile profile = loadedProfile();
        Views.withText(profile.getWindow().getDecorView(), "Logout").performClick();

        // Logout clears every preference, then opens Login with FLAG_ACTIVITY_CLEAR_TASK so the
        // earlier screens are dropped.
        assertTrue(prefs.getAll().isEmpty());
        Intent login = shadowOf(profile).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
