/**
 * Stand-in for android.support.v4.app.DialogFragment: the framework DialogFragment under Fragment,
 * shown through the support FragmentManager.
 */
package android.support.v4.app;

public class DialogFragment extends Fragment {
    public void show(FragmentManager manager, String tag) {
        show(manager.manager, tag);
    }
}
