/*
 * Requests the next batch of thoughts when the pager scrolls on its last loaded page and the
 * server total says more thoughts exist. Only onPageScrolled acts; the other two callbacks are
 * empty.
 */
package dalrarel.perks.thoughtpager;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ThoughtPageScrollListener implements ViewPager.OnPageChangeListener {

    final ThoughtPageLoadCallback handler;
    final String totalPosts;

    ThoughtPageScrollListener(ThoughtPageLoadCallback handler, String totalPosts) {
        this.handler = handler;
        this.totalPosts = totalPosts;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        Log.d(handler.pager.logTag, "onPageScrolled position " + position);
        Log.d(handler.pager.logTag, "value of mcount " + handler.pager.thoughtCount + " position  " + position);
        // Example: totals 25, thoughtCount 10, lastRequestedPage 0, position 9. Since 25 > 10, 9
        // == 9 and 0 < 9, loadThoughts(10) runs and lastRequestedPage becomes 9, which blocks
        // repeat requests from that page.
        if (Integer.parseInt(totalPosts) > (position + 1) && position  == (handler.pager.thoughtCount-1) && handler.pager.lastRequestedPage<position ) {
            Log.d(handler.pager.logTag, "call api ");
            handler.pager.loadThoughts(position + 1);
            // Recorded right after the request so that later scroll events on the same page fail
            // the last check.
            handler.pager.lastRequestedPage = position;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }
}
