/*
 * Checks push handling. setUp stores client and employee ids. Registration must post the token
 * with those ids to "/registration", store it in "MyProfile" and set "sentTokenToServer". Each
 * received message must show one notification whose tap opens MessagePage for flag "2", ImagePage
 * for flag "3", or Login when logged out. A message tap is also reported to
 * "/clickedNotification". receive builds the message bundle, and tapOf reads the intent a
 * notification opens.
 */
package dalrarel.perks.Utils;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import dalrarel.perks.TestServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final TestServer server = new TestServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("MyProfile", 0).edit().putString("ClientId", "7").putString("EmployeeId", "42").commit();
    }

    @Test
    public void registrationSendsTheTokenAndStoresIt() {
        server.reply("/registration", "{\"success\":1}");
        // Ion hands a service its reply only while the activity manager lists it as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, RegistrationIntentService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
        // The intent is handled directly, and the test waits until a non-empty token is stored,
        // which happens after the reply.
        service.onHandleIntent(new Intent());
        TestServer.await(() -> !app.getSharedPreferences("MyProfile", 0).getString("Token", "").isEmpty());

        Map<String, String> form = server.last("/registration");
        assertEquals("42", form.get("userUniqueId"));
        assertEquals("7", form.get("clientId"));
        // The token sent must equal the token stored.
        assertEquals(app.getSharedPreferences("MyProfile", 0).getString("Token", ""), form.get("regToken"));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));
    }

    /**
     * Builds a message with every key the listener reads. flag chooses the page and id names the
     * post. flagValue is put in front of Content, giving "Message: Town hall at 4".
     */
    private void receive(String flag, String id) {
        Bundle message = new Bundle();
        message.putString("success", "1");
        message.putString("Id", id);
        message.putString("flag", flag);
        message.putString("image", "http://localhost:8089/photo.png");
        message.putString("Title", "Offsite");
        message.putString("flagValue", "Message: ");
        message.putString("Content", "Town hall at 4");
        message.putString("Date", "2026-12-01");
        message.putString("SendBy", "HR");
        message.putString("Picture", "http://localhost:8089/hr.png");
        Robolectric.buildService(MyGcmListenerService.class).create().get().onMessageReceived("sender", message);
    }

    private static Intent tapOf(Notification notification) {
        // A pending intent can hold a back stack. The last intent is the screen the tap shows.
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    private Intent tapOf(String flag) {
        receive(flag, "post-77");
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Each message must produce exactly one notification.
        assertEquals(1, shown.size());
        assertEquals("Message: Town hall at 4", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
        return tapOf(shown.get(0));
    }

    @Test
    public void aMessageForALoggedInUserOpensTheMessageAndReportsIt() {
        app.getSharedPreferences("MyProfile", 0).edit().putString("IsLoggedInM", "y").commit();
        Intent tap = tapOf("2");
        assertEquals("dalrarel.perks.communication.MessagePage", tap.getComponent().getClassName());
        assertEquals("Town hall at 4", tap.getStringExtra("desc"));
        assertEquals("post-77", tap.getStringExtra("postId"));
        // The click report is sent asynchronously, so the test waits for it before reading
        // post_id.
        TestServer.await(() -> server.last("/clickedNotification") != null);
        assertEquals("post-77", server.last("/clickedNotification").get("post_id"));
    }

    @Test
    public void aPictureForALoggedInUserOpensTheImagePage() {
        app.getSharedPreferences("MyProfile", 0).edit().putString("IsLoggedInM", "y").commit();
        Intent tap = tapOf("3");
        assertEquals("dalrarel.perks.communication.ImagePage", tap.getComponent().getClassName());
        assertEquals("http://localhost:8089/photo.png", tap.getStringExtra("image"));
        assertEquals("HR", tap.getStringExtra("imAdminName"));
    }

    @Test
    public void eachNotificationOpensItsOwnPost() {
        app.getSharedPreferences("MyProfile", 0).edit().putString("IsLoggedInM", "y").commit();
        receive("2", "post-77");
        receive("2", "post-78");
        receive("3", "post-77");
        receive("3", "post-78");
        ShadowNotificationManager shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals("post-77", tapOf(shown.getNotification(77)).getStringExtra("postId"));
        assertEquals("post-78", tapOf(shown.getNotification(78)).getStringExtra("postId"));
        assertEquals("post-77", tapOf(shown.getNotification("MyTag", 77)).getStringExtra("postId"));
        assertEquals("post-78", tapOf(shown.getNotification("MyTag", 78)).getStringExtra("postId"));
    }

    @Test
    public void aMessageWhileLoggedOutOpensLogin() {
        // Without "IsLoggedInM" the tap is expected to open Login instead of the message.
        Intent tap = tapOf("2");
        assertEquals("dalrarel.perks.Login", tap.getComponent().getClassName());
    }
}
