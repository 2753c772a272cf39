/** Stand-in for android.support.v4.app.FragmentManager: holds the activity's framework FragmentManager. */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }
}
