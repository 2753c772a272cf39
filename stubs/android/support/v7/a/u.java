/**
 * Stand-in for android.support.v7.a.u, the short name of AppCompatActivity: a(Toolbar) is
 * setSupportActionBar, g() getSupportActionBar.
 */
package android.support.v7.a;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

public class u extends AppCompatActivity {
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a g() {
        return new a(getActionBar());
    }
}
