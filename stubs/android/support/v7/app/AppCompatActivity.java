/**
 * Stand-in for android.support.v7.app.AppCompatActivity: a framework Activity whose support
 * Toolbar becomes the action bar through Activity.setActionBar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

/**
 * Never null here, while AppCompat returns null without a bar.
 */
public class AppCompatActivity extends FragmentActivity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
