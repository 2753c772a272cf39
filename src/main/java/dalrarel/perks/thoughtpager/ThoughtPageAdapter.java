/*
 * Serves pages to a ViewPager straight from a shared list: the page count is the list size, and
 * each position returns the fragment stored at that index.
 */
package dalrarel.perks.thoughtpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.List;

public class ThoughtPageAdapter extends FragmentPagerAdapter {

    /**
     * Holds the caller's list itself, so fragments that ThoughtPager's load callback appends show
     * up after notifyDataSetChanged.
     */
    private List thoughts;
    String logTag = "ThoughtPageAdapter";

    public ThoughtPageAdapter(FragmentManager fm,List thoughtsList) {
        super(fm);
        thoughts=thoughtsList;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e(logTag, "the position of the current adapter is " + position);
        // Every element must be a Fragment, or this cast fails.
        return (Fragment) thoughts.get(position);
    }

    @Override
    public int getCount() {
        return thoughts.size();
    }
}
