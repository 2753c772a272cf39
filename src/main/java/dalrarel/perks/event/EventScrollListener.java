/*
 * Requests the next page of events when the user scrolls down to the end of the list, reading the
 * paging state through the callback's menu.
 */
package dalrarel.perks.event;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class EventScrollListener extends RecyclerView.OnScrollListener {
    final EventListCallback callback;
    final String count;

    EventScrollListener(EventListCallback eventListCallback, String total_events) {
        callback = eventListCallback; count = total_events;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total_events = Integer.parseInt(count);


        // Only downward scrolls count, because dy is positive when the content moves up.
        if(dy > 0) {
            int visibleItemCount = callback.menu.layoutManager.getChildCount();
            int totalItemCount = callback.menu.layoutManager.getItemCount();
            int pastVisibleItems = callback.menu.layoutManager.findFirstVisibleItemPosition();


            if (callback.menu.canLoadMore) {
                // The end is reached when the first visible index plus the visible row count
                // covers all items, for example 3 + 7 >= 10. canLoadMore is cleared first so that
                // later scrolls wait for the response.
                if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    callback.menu.canLoadMore = false;
                    Log.v(callback.menu.TAG, "Last Item Wow !");
                    callback.menu.loadEvents(callback.menu.eventCount);
                    Log.d(callback.menu.TAG, "value mCount" + callback.menu.eventCount);
                }
            }
        }

    }
}
