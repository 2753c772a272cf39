/**
 * Stand-in for android.support.v4.app.FragmentActivity: a framework Activity whose f()
 * (getSupportFragmentManager) gives its framework fragment manager. Ion also loads this class.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    public ac f() {
        return new ac(getFragmentManager());
    }
}
