/**
 * Stand-in for android.support.v4.app.an (FragmentPagerAdapter): each page is the fragment a(int)
 * (getItem) gives, added to the pager through the activity's fragment manager.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.support.v4.view.bn;
import android.view.View;
import android.view.ViewGroup;

public abstract class an extends bn {
    private final ac fragments;

    public an(ac fragments) {
        this.fragments = fragments;
    }

    public abstract s a(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        s fragment = a(position);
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
    public void a(ViewGroup container, int position, Object object) {
        fragments.manager.beginTransaction().detach((s) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean a(View view, Object object) {
        return ((s) object).getView() == view;
    }
}
