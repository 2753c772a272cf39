/**
 * Stand-in for android.support.v7.a.a, the short name of the support ActionBar: a(boolean) is
 * setDisplayHomeAsUpEnabled, b(boolean) setHomeButtonEnabled.
 */
package android.support.v7.a;

import android.support.v7.app.ActionBar;

public class a extends ActionBar {
    a(android.app.ActionBar bar) {
        super(bar);
    }

    public void a(boolean showHomeAsUp) {
        setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void b(boolean enabled) {
        setHomeButtonEnabled(enabled);
    }
}
