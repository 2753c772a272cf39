/**
 * Stand-in for android.support.v4.view.bn (PagerAdapter): b() is getCount, a(ViewGroup, int)
 * instantiateItem, a(ViewGroup, int, Object) destroyItem, a(View, Object) isViewFromObject,
 * c() notifyDataSetChanged.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class bn {
    ViewPager pager;

    public abstract int b();

    public abstract Object a(ViewGroup container, int position);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract boolean a(View view, Object object);

    public void c() {
        if (pager != null) {
            pager.populate();
        }
    }
}
