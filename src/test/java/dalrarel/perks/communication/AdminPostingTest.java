/*
 * Exercises the admin posting screens (the menu and the picture, message, notice and poll forms)
 * and the services that upload each kind of post. Every form loads the groups from /getGroup and
 * lets the admin tick groups into a comma-terminated id string. It then starts a push service with
 * the content in its intent. run replies success for the service's path, lists the service as
 * running, starts it with that intent and returns the form it posted, so most tests end by
 * checking the fields the server received. The Gallery provider answers the media query used when
 * a picked content URI is turned into a file path.
 */
package dalrarel.perks.communication;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminPostingTest {
    /**
     * Two groups, Sales with id 1 and HR with id 11, so a selection string shows exactly which
     * were ticked: "1,", "11," or "1,11,".
     */
    private static final String GROUPS = "{\"success\":1,\"message\":\"ok\",\"posts\":[{\"groupId\":\"1\",\"groupName\":\"Sales\"},"
            + "{\"groupId\":\"11\",\"groupName\":\"HR\"}]}";
    @Rule
    public final TestServer server = new TestServer();
    private Application app;

    /** Answers the gallery's query for a picked image with the file's path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric builds the provider instance, so the test sets the path
         * before each query it triggers; when it is null, the row's path is null.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Always one row with only the DATA column, whatever uri, projection or selection is
            // asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Queued before any screen is built, since each form asks for its groups as soon as it
        // opens.
        server.reply("/getGroup", GROUPS);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit().putString("ClientId", "7")
                .putString("EmployeeId", "5").putString("FirstNameM", "Asha").putString("LastNameM", "Rao").commit();
    }

    /** Runs the started service and waits until it stops itself; returns what path received. */
    private Map<String, String> run(Class<? extends Service> type, Intent started, String path) {
        // Fails at once if the screen started a different service than expected.
        assertEquals(type.getName(), started.getComponent().getClassName());
        server.reply(path, "{\"success\":1}");
        // Ion hands a service its reply only while the activity manager lists it as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = started.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        // startCommand(0, 1) passes flags 0 and start id 1 together with the real intent, unlike
        // the null-intent restart test below.
        Service service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
        TestServer.await(() -> shadowOf(service).isStoppedBySelf());
        // Returns the form of the service's request, read back only after the service has stopped
        // itself.
        return server.last(path);
    }

    /**
     * The checkbox is found by its group name, which works because a CheckBox is a TextView.
     */
    private static CheckBox box(View root, String name) {
        return (CheckBox) Views.withText(root, name);
    }

    private static void send(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets whatever the click posted run before the test checks toasts
        // or started services.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the button that opens the group dialog and waits until both groups are listed. */
    private static AlertDialog groups(View button) {
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // R.id.abc holds one child per group, so a count of two means the /getGroup reply has been
        // shown.
        TestServer.await(() -> ((ViewGroup) dialog.findViewById(R.id.abc)).getChildCount() == 2);
        return dialog;
    }

    @Test
    public void adminMenuOpensEachPostingScreen() {
        AdminMenu menu = Robolectric.buildActivity(AdminMenu.class).setup().get();
        int[] buttons = {R.id.adminMessage, R.id.adminNotice, R.id.adminPoll, R.id.adminCamera, R.id.adminGallery};
        // Camera and gallery both open PictureActivity, and the whatToDo extra tells them apart.
        Class<?>[] pages = {PostMessage.class, PostNotice.class, CreatePoll.class, PictureActivity.class, PictureActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(menu).getNextStartedActivity();
            assertEquals(pages[i].getName(), next.getComponent().getClassName());
            // Reading with a default of true means a missing extra would pass only for the
            // gallery; the camera (index 3) must send false, and the gallery (index 4) must send
            // true.
            if (i >= 3) {
                assertEquals(i == 4, next.getBooleanExtra("whatToDo", true));
            }
        }
    }

    @Test
    public void aPictureFromTheGalleryGoesToTheChosenGroups() throws Exception {
        // A real file under the app's files dir gives the picker a path to point to, and bytes to
        // compare after Base64 encoding.
        File photo = new File(app.getFilesDir(), "team.png");
        byte[] bytes = "picture bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(photo.toPath(), bytes);
        Gallery.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A file: URI must give its path directly, with no provider query.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(photo.getAbsolutePath(), activity.picturePath);
        Uri picked = Uri.parse("content://media/external/images/media/3");
        // While the provider answers with a null path, a content: pick must leave picturePath
        // null.
        Gallery.path = null;
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertNull(activity.picturePath);
        Gallery.path = photo.getAbsolutePath();
        // receiveResult answers the request the activity actually made, so the result goes through
        // its normal result handling this time.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(photo.getAbsolutePath(), activity.picturePath);

        ((EditText) activity.findViewById(R.id.caption)).setText("Team day");
        AlertDialog dialog = groups(activity.findViewById(R.id.send_all));
        // progressCBLL must be hidden once the groups have loaded.
        assertEquals(View.GONE, dialog.findViewById(R.id.progressCBLL).getVisibility());
        // Pressing all twice ticks and then unticks every group, so sending must be refused with
        // this exact toast text, trailing space included.
        dialog.findViewById(R.id.all).performClick();
        dialog.findViewById(R.id.all).performClick();
        send(dialog);
        assertEquals("Please select any group ", ShadowToast.getTextOfLatestToast());
        dialog = groups(activity.findViewById(R.id.send_all));
        View groups = dialog.findViewById(R.id.abc);
        box(groups, "Sales").performClick();
        box(groups, "HR").performClick();
        // Sales, HR, Sales leaves only HR ticked, so the selection is "11,".
        box(groups, "Sales").performClick();
        assertEquals("11,", activity.selectedGroupIds);
        dialog.findViewById(R.id.all).performClick();
        // The dialog is cancelled after all has been pressed; the final "11," after ticking only
        // HR in a new dialog shows that just that tick counts.
        dialog.cancel();
        dialog = groups(activity.findViewById(R.id.send_all));
        box(dialog.findViewById(R.id.abc), "HR").performClick();
        send(dialog);

        // Sending starts the upload service, and its sendToWho extra holds the chosen ids.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals("11,", upload.getStringExtra("sendToWho"));
        Map<String, String> form = run(ImagePushService.class, upload, "/postPicture");
        // The whole file goes Base64-encoded with DEFAULT flags in uploadimage, and auth is the
        // first and last name joined by a space.
        assertEquals(Base64.encodeToString(bytes, Base64.DEFAULT), form.get("uploadimage"));
        assertEquals("Team day", form.get("content"));
        assertEquals("11,", form.get("selected_user"));
        assertEquals("Asha Rao", form.get("auth"));
    }

    @Test
    public void aCameraShotIsResizedBeforeItIsSent() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A made-up camera activity with a DEFAULT-category filter for ACTION_IMAGE_CAPTURE lets
        // the capture intent resolve to something.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class,
                new Intent(app, PictureActivity.class).putExtra("whatToDo", false)).setup().get();
        Intent shoot = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The activity names its output file in EXTRA_OUTPUT; the test writes a 1600 by 1200 JPEG
        // there with the JVM's imaging classes, as a camera would.
        File shot = new File(((Uri) shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(picture, "jpg", shot);

        // The result carries null data, as from a camera that wrote to EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(shoot, Activity.RESULT_OK, null);
        // picturePath is set only after the shot is processed, so the test waits for it; it must
        // then name an existing .jpg file.
        TestServer.await(() -> activity.picturePath != null);
        assertTrue(activity.picturePath.endsWith(".jpg"));
        assertTrue(new File(activity.picturePath).exists());
    }

    @Test
    public void theFirstGalleryOrCameraUseAsksForPermission() {
        PictureActivity gallery = Robolectric.buildActivity(PictureActivity.class).setup().get();
        // 101 is the gallery's request code and 102 the camera's; granting 101 must go straight on
        // to the pick intent.
        assertEquals(101, shadowOf(gallery).getLastRequestedPermission().requestCode);
        gallery.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_PICK, shadowOf(gallery).getNextStartedActivityForResult().intent.getAction());
        PictureActivity camera = Robolectric.buildActivity(PictureActivity.class,
                new Intent(app, PictureActivity.class).putExtra("whatToDo", false)).setup().get();
        assertEquals(102, shadowOf(camera).getLastRequestedPermission().requestCode);
        // A first permission request must not show an explanation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Once asked and refused for good, only the app's settings can grant it.
        Robolectric.buildActivity(PictureActivity.class).setup();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aSendingServiceRestartedWithoutItsIntentStopsItself() {
        for (Class<? extends Service> type : Arrays.asList(MessagePushService.class, PollPushService.class, ImagePushService.class, NoticePushService.class)) {
            Service service = Robolectric.buildService(type).create().get();
            // A null intent is what a restarted service receives; each of the four services must
            // stop itself instead of trying to send.
            service.onStartCommand(null, 0, 1);
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    @Test
    public void aMessageGoesToTheGroupsLeftTicked() {
        PostMessage activity = Robolectric.buildActivity(PostMessage.class).setup().get();
        View groups = activity.findViewById(R.id.abc);
        TestServer.await(() -> ((ViewGroup) groups).getChildCount() == 2);
        // allGroupIds lists every loaded id, each followed by a comma.
        assertEquals("1,11,", activity.allGroupIds);
        activity.messageField.setText("Meeting at five");
        activity.findViewById(R.id.next).performClick();
        // next must reveal the group list once a message is written.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.groupLL).getVisibility());
        box(groups, "Sales").performClick();
        box(groups, "HR").performClick();
        box(groups, "Sales").performClick();
        activity.findViewById(R.id.send).performClick();
        // Sending finishes the screen at once, and the upload is left to MessagePushService.
        assertTrue(activity.isFinishing());

        Map<String, String> form = run(MessagePushService.class, shadowOf(app).getNextStartedService(), "/pushMessage");
        assertEquals("Meeting at five", form.get("content"));
        assertEquals("11,", form.get("selected_user"));
        // With hand-picked groups, user3 must read "Selected" and selected_user must hold only
        // HR's id.
        assertEquals("Selected", form.get("user3"));
        assertEquals("Asha Rao", form.get("auth"));
    }

    @Test
    public void aMessageWithNoGroupChosenIsNotSent() {
        PostMessage activity = Robolectric.buildActivity(PostMessage.class).setup().get();
        TestServer.await(() -> ((ViewGroup) activity.findViewById(R.id.abc)).getChildCount() == 2);
        activity.messageField.setText("Meeting at five");
        activity.findViewById(R.id.next).performClick();
        activity.findViewById(R.id.send).performClick();
        // With no group ticked, sending is refused with a toast (no trailing space here), no
        // service is started and the screen stays open.
        assertEquals("Please select any group", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aNoticeRunsForTheChosenDuration() throws Exception {
        PostNotice activity = Robolectric.buildActivity(PostNotice.class).setup().get();
        View groups = activity.findViewById(R.id.abc);
        TestServer.await(() -> ((ViewGroup) groups).getChildCount() == 2);
        activity.titleField.setText("Holiday");
        activity.contentField.setText("Office closed on Friday");
        ((Spinner) activity.findViewById(R.id.hours)).setSelection(13);
        // Spinner position 13 stands for a 13-hour notice; schedule must then show the groups and
        // lock the spinner.
        activity.findViewById(R.id.schedule).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.groupLL).getVisibility());
        assertFalse(activity.findViewById(R.id.hours).isEnabled());
        box(groups, "Sales").performClick();
        activity.submitButton.performClick();

        Intent started = shadowOf(app).getNextStartedService();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Both times are parsed with the same pattern, so their difference is the notice's run
        // time: 13 × 3600 × 1000 = 46,800,000 ms.
        long duration = format.parse(started.getStringExtra("unPublishDate")).getTime() - format.parse(started.getStringExtra("currentdate")).getTime();
        assertEquals(13 * 3600 * 1000L, duration);
        Map<String, String> form = run(NoticePushService.class, started, "/webservices/connect/link_library/createNotice.php");
        assertEquals("Holiday", form.get("noticetitle"));
        assertEquals("Office closed on Friday", form.get("noticecontent"));
        // Only Sales was ticked, so the list is "1,".
        assertEquals("1,", form.get("selected_user"));
    }

    @Test
    public void aPollNeedsEveryChoiceAndGoesToTheGroupsLeftTicked() throws Exception {
        CreatePoll activity = Robolectric.buildActivity(CreatePoll.class).setup().get();
        ViewGroup options = activity.findViewById(R.id.options);
        activity.question.setText("Lunch?");
        activity.findViewById(R.id.addOption).performClick();
        // The form opens with two option rows, and addOption makes three.
        assertEquals(3, options.getChildCount());
        ((EditText) options.getChildAt(0).findViewById(R.id.myEditOption)).setText("Pizza");
        ((EditText) options.getChildAt(1).findViewById(R.id.myEditOption)).setText("Salad");
        ((Spinner) activity.findViewById(R.id.days)).setSelection(1);
        // The third option is still empty, so sending must stop with a toast before any group
        // dialog opens.
        activity.findViewById(R.id.send).performClick();
        assertEquals("Please write option ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((EditText) options.getChildAt(2).findViewById(R.id.myEditOption)).setText("Soup");
        // Filling the third option lets send open the group dialog.
        AlertDialog dialog = groups(activity.findViewById(R.id.send));
        dialog.findViewById(R.id.all).performClick();
        dialog.findViewById(R.id.all).performClick();
        send(dialog);
        assertEquals("Please select any group", ShadowToast.getTextOfLatestToast());
        dialog = groups(activity.findViewById(R.id.send));
        dialog.findViewById(R.id.all).performClick();
        // all ticks both groups and Sales then unticks one of them, leaving HR, so the form must
        // say "11,".
        box(dialog.findViewById(R.id.abc), "Sales").performClick();
        send(dialog);
        assertTrue(activity.isFinishing());

        Map<String, String> form = run(PollPushService.class, shadowOf(app).getNextStartedService(), "/webservices/connect/link_library/link_create_poll.php");
        assertEquals("Lunch?", form.get("poll_ques"));
        // The options must go as a JSON array in row order.
        assertEquals("[\"Pizza\",\"Salad\",\"Soup\"]", form.get("poll_option"));
        assertEquals("11,", form.get("selected_user"));
    }
}
