/*
 * Requests the next page when the user scrolls down to the end of the grid. It reads postCount,
 * hasMore and the layout manager from the activity through the PostsCallback that created it.
 */
package dalrarel.perks.ceocorner;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class PaginationListener extends RecyclerView.OnScrollListener {
    private final PostsCallback callback;
    private final String totalPosts;

    PaginationListener(PostsCallback callback, String totalPosts) {
        this.callback = callback;
        this.totalPosts = totalPosts;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int offset = callback.corner.postCount;
        Integer.parseInt(totalPosts);
        // Only downward scrolls, where dy is positive, can trigger a load.
        if (dy > 0) //check for scroll down
        {

            int visibleItemCount = callback.corner.layoutManager.getChildCount();
            int totalItemCount = callback.corner.layoutManager.getItemCount();
            int pastVisibleItems = callback.corner.layoutManager.findFirstVisibleItemPosition();
            if (callback.corner.hasMore) {
                // The end is reached when the visible count plus the first visible position
                // reaches the item count; for example 4 visible from position 6 with 10 items
                // gives 10 >= 10.
                if ( (visibleItemCount + pastVisibleItems) >= totalItemCount)
                {
                    Log.d(callback.corner.logTag,"total count "+totalItemCount+"visibleItemCount + pastVisiblesItems " +visibleItemCount+pastVisibleItems);
                        // Cleared before loadPage so further scroll events do not send the same
                        // request while it is pending.
                        callback.corner.hasMore = false;
                        Log.v(callback.corner.logTag, "Last Item Wow !");
                        //Do pagination.. i.e. fetch new data
                        callback.corner.loadPage(callback.corner.postCount);
                        Log.d(callback.corner.logTag, "value mCount" + offset);

                }
            }
        }
    }
}
