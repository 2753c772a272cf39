/**
 * Stand-in for android.support.v4.view.dl (ViewPager.OnPageChangeListener): a(int) is
 * onPageScrollStateChanged, a(int, float, int) onPageScrolled, b(int) onPageSelected.
 */
package android.support.v4.view;

public interface dl {
    void a(int state);

    void a(int position, float positionOffset, int positionOffsetPixels);

    void b(int position);
}
