/*
 * Starts the next page fetch for Thoughts when a downward scroll brings the last loaded row into
 * view and no fetch is pending.
 */
package dalrarel.perks.thoughts;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class ThoughtsScrollListener extends RecyclerView.OnScrollListener {

    final ThoughtsLoadCallback callback;
    final String totalPosts;

    ThoughtsScrollListener(ThoughtsLoadCallback callback, String totalPosts) {
        this.callback = callback;
        this.totalPosts = totalPosts;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        int visibleItemCount = callback.thoughtsActivity.postCount;
        int totalItemCount = Integer.parseInt(totalPosts);

        int pastVisibleItems;

        // Only downward scrolls are checked, so upward scrolls and layout passes with dy 0 never
        // fetch.
        if (dy > 0) {
            visibleItemCount = callback.thoughtsActivity.layoutManager.getChildCount();
            // Here the total is the number of rows the adapter holds, not the server total.
            totalItemCount = callback.thoughtsActivity.layoutManager.getItemCount();
            pastVisibleItems = callback.thoughtsActivity.layoutManager.findFirstVisibleItemPosition();

            if (callback.thoughtsActivity.hasMore) {
                // Fires when visibleItemCount plus pastVisibleItems reaches totalItemCount, e.g.
                // 4 + 6 >= 10.
                if ((  visibleItemCount + pastVisibleItems) >= totalItemCount) {
                    // Cleared before the request so that further scroll events do not start a
                    // second fetch. The callback sets it again.
                    callback.thoughtsActivity.hasMore = false;
                    Log.v(callback.thoughtsActivity.logTag, "Last Item Wow !");

                    // postCount is the number of posts held, which becomes the server offset of
                    // the next batch.
                    callback.thoughtsActivity.loadThoughts(callback.thoughtsActivity.postCount);
                    Log.d(callback.thoughtsActivity.logTag, "value mCount" + callback.thoughtsActivity.postCount);
                }
            }
        }
    }
}
