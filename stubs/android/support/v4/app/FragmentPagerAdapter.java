/**
 * Stand-in for android.support.v4.app.FragmentPagerAdapter: each page is the fragment getItem
 * gives, added to the pager through the activity's fragment manager.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragments;

    public FragmentPagerAdapter(FragmentManager fragments) {
        this.fragments = fragments;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getItem runs on every instantiation and commits happen at once, whereas the support
        // adapter first reuses a fragment found by tag and commits in finishUpdate.
        Fragment fragment = getItem(position);
        FragmentTransaction transaction = fragments.manager.beginTransaction();
        if (fragment.isAdded()) {
            transaction.attach(fragment);
        } else {
            transaction.add(container.getId(), fragment);
        }
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.manager.beginTransaction().detach((Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
