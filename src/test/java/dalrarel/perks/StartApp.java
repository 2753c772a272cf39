/*
 * Launches the app from its launcher entry and follows each activity it starts until one starts no
 * explicit activity, then prints that screen's visible texts. It uses TestServer so screens that
 * call the backend get answers.
 */
package dalrarel.perks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the manifest's MAIN/LAUNCHER activity, resolved through the
 * package manager, with the server stand-in running; follows the screens it opens and prints the
 * one that shows with its texts. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Rule
    public final TestServer server = new TestServer();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The package manager resolves the launcher entry the manifest declares, and its
        // activityInfo gives the class to build.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(launcher.packageName, launcher.name);
        Activity activity = null;
        // The loop stops at the first screen that starts nothing, or that starts an implicit
        // intent with no component, such as a browser view.
        while (intent != null && intent.getComponent() != null) {
            System.out.println("started " + intent.getComponent().getClassName());
            // Each activity is built with the intent that started it, so extras carry over from
            // screen to screen.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // A condition that is already true makes await idle the main looper once and return,
            // letting launch-time posts run.
            TestServer.await(() -> true);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("showing " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // An invisible view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets, so an empty input with hint "Name"
            // prints "[Name]".
            System.out.println("  " + text.getClass().getSimpleName() + ": " + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
