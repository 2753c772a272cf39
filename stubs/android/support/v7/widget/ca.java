/** Stand-in for android.support.v7.widget.ca, the short name of DefaultItemAnimator. */
package android.support.v7.widget;

public class ca extends DefaultItemAnimator {
}
