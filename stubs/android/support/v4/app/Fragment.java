/**
 * Stand-in for android.support.v4.app.Fragment, on the framework DialogFragment: added into a
 * container (a ViewPager page) it shows as a plain fragment, shown without one (DialogFragment) it
 * shows as a dialog, as the framework decides. Ion also loads this class.
 */
package android.support.v4.app;

/**
 * Unlike the support Fragment, every Fragment here is also a framework DialogFragment.
 */
public class Fragment extends android.app.DialogFragment {
}
