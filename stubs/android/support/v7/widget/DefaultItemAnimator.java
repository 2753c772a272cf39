/** Stand-in for android.support.v7.widget.DefaultItemAnimator: RecyclerView here changes items without animation. */
package android.support.v7.widget;

/**
 * Empty, so nothing animates, unlike the support library's animator.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
