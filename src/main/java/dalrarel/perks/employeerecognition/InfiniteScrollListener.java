/*
 * Pages the recognition list. On each downward scroll it reads the activity's layout manager and,
 * once the last item is reached, asks the activity to fetch the page held in its page field. The
 * activity's canLoadMore flag is shared state that gates this.
 */
package dalrarel.perks.employeerecognition;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    final RecognitionPostsCallback owner;
    final String totalPosts;

    InfiniteScrollListener(RecognitionPostsCallback callback, String totalPosts) {
        this.owner = callback;
        this.totalPosts = totalPosts;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Integer.parseInt(this.totalPosts);
        // Only scrolling toward the end has positive dy, so upward scrolls and zero-distance
        // layout passes never start a load.
        if (dy > 0) {
            int visibleCount = this.owner.activity.layoutManager.getChildCount();
            int totalCount = this.owner.activity.layoutManager.getItemCount();
            int pastCount = this.owner.activity.layoutManager.findFirstVisibleItemPosition();
            // Load the next page once the end of the list has been reached
            if ((this.owner.activity.canLoadMore) && (visibleCount + pastCount >= totalCount)) {
                // For example, 5 visible rows starting at position 15 of 20 gives 5 + 15 >= 20, so
                // a fetch starts. Clearing the flag first makes later scroll events skip this
                // branch until canLoadMore is set true again.
                this.owner.activity.canLoadMore = false;
                Log.v(this.owner.activity.tag, "Last Item Wow !");
                this.owner.activity.fetchRecognisedEmployees(this.owner.activity.page);
                Log.d(this.owner.activity.tag, "value mCount" + this.owner.activity.page);
            }
        }

    }
}
