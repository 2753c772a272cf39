/** Stand-in for android.support.v4.app.ac (the support FragmentManager): holds the activity's framework FragmentManager. */
package android.support.v4.app;

import android.app.FragmentManager;

public class ac {
    final FragmentManager manager;

    ac(FragmentManager manager) {
        this.manager = manager;
    }
}
