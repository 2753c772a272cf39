/*
 * Requests the next page when a downward scroll brings the end of the list into view. It compares
 * the visible child count plus the first visible position with the adapter's item count, for
 * example 6 + 4 >= 10. It clears canLoadMore before calling loadPolicies with itemCount, so
 * further scrolling sends nothing until the next page's rows set the flag again.
 */
package dalrarel.perks.policy;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class PolicyScrollListener extends RecyclerView.OnScrollListener {
    final PolicyResponseHandler handler;
    final String totalText;

    PolicyScrollListener(final PolicyResponseHandler handler, final String totalText) {
        this.handler = handler;
        this.totalText = totalText;
    } @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int limit_count = Integer.parseInt(totalText);
        // Only downward scrolls are checked, so scrolling back up never triggers a request.
        if(dy > 0)
        {
            int visibleItemCount;

            visibleItemCount = handler.policy.layoutManager.getChildCount();
            int totalItemCount = handler.policy.layoutManager.getItemCount();
            int pastVisibleItems = handler.policy.layoutManager.findFirstVisibleItemPosition();
            // Load the next page once the end of the list is reached
            if(handler.policy.canLoadMore && (visibleItemCount + pastVisibleItems >= totalItemCount))
            {


                handler.policy.canLoadMore = false;
                Log.v(handler.policy.logTag, "Last Item Wow !");
                handler.policy.loadPolicies(handler.policy.itemCount);

                Log.d(handler.policy.logTag,"value mCount"+handler.policy.itemCount);


            }
        }



    }

}
