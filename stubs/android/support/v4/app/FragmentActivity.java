/**
 * Stand-in for android.support.v4.app.FragmentActivity: a framework Activity whose support
 * fragment manager holds its framework one. Ion also loads this class.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public FragmentManager getSupportFragmentManager() {
        // Returns a new wrapper on each call, unlike the support activity's single manager.
        return new FragmentManager(getFragmentManager());
    }
}
