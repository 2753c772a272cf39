package dalrarel.perks.news;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * On a downward scroll, once visibleItemCount plus pastVisibleItems reaches itemCount and hasMore
 * is set, requests the next batch from view.postCount.
 */
class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    final NewsResponseCallback callback;

    InfiniteScrollListener(NewsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A positive dy means the list was scrolled down; upward scrolls never load.
        if (dy > 0) //check for scroll down
        {
            int visibleItemCount = callback.view.layoutManager.getChildCount();
            int itemCount = callback.view.layoutManager.getItemCount();
            int pastVisibleItems = callback.view.layoutManager.findFirstVisibleItemPosition();

            if (callback.view.hasMore && (pastVisibleItems + visibleItemCount) >= itemCount) {

                Log.d(callback.view.TAG, "total count " + itemCount + "visibleItemCount + pastVisiblesItems " + visibleItemCount + pastVisibleItems);
                // Cleared before the request so later scroll events do not send duplicate loads.
                callback.view.hasMore = false;
                Log.v(callback.view.TAG, "Last Item Wow !");
                //Do pagination.. i.e. fetch new data

                callback.view.loadNews(callback.view.postCount);
                Log.d(callback.view.TAG, "value mCount" + callback.view.postCount);
            }

        }

    }
}
