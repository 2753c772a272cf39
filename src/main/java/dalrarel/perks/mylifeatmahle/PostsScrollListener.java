/*
 * Starts the next page load when the user scrolls down to the end of the feed. It reaches the
 * activity's grid manager and state through the callback that created it. It clears canLoadMore
 * before calling loadPosts, so later scroll events do not start a duplicate request until the
 * response sets the flag again.
 */
package dalrarel.perks.mylifeatmahle;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class PostsScrollListener extends RecyclerView.OnScrollListener {
    final PostsResponseCallback responseHandler;
    final String totalPosts;

    PostsScrollListener(PostsResponseCallback responseHandler, String totalPosts) {
        this.responseHandler = responseHandler;
        this.totalPosts = totalPosts;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Integer.parseInt(totalPosts);
        // Only downward scrolls can trigger a load.
        if(dy>0){
            int visibleItemCount = responseHandler.activity.layoutManager.getChildCount();
            int totalItemCount = responseHandler.activity.layoutManager.getItemCount();
            int pastVisibleItems = responseHandler.activity.layoutManager.findFirstVisibleItemPosition();
            if(responseHandler.activity.canLoadMore){
                // The end is reached when the first visible position plus the visible row count
                // reaches the item count, e.g. first visible 18 with 7 rows shown and 25 items
                // gives 18 + 7 = 25.
                if((visibleItemCount + pastVisibleItems) >= totalItemCount){
                    Log.d(responseHandler.activity.logTag, "total count " + totalItemCount + "visibleItemCount + pastVisiblesItems " + visibleItemCount + pastVisibleItems);
                    responseHandler.activity.canLoadMore =false;
                    Log.v(responseHandler.activity.logTag, "Last Item Wow !");
                    // postCount is the number already loaded, so it is the offset of the next
                    // page.
                    responseHandler.activity.loadPosts(responseHandler.activity.postCount);
                    Log.d(responseHandler.activity.logTag, "value mCount" + responseHandler.activity.postCount);

                }
            }
        }
    }
}
