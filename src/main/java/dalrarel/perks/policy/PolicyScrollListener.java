package dalrarel.perks.policy;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * Asks HRPolicy for the next page when the user scrolls down to the end of the list.
 */
class PolicyScrollListener extends RecyclerView.OnScrollListener {
    final PolicyResponseHandler listener;
    final String totalText;

    PolicyScrollListener(final PolicyResponseHandler listener, final String totalText) {
        this.listener = listener;
        this.totalText = totalText;
    } @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Parsed on every scroll event, so the text passed to the constructor must be digits.
        int limit_count = Integer.parseInt(totalText);
        // Upward and horizontal-only scrolls never trigger a load.
        if(dy > 0)
        {
            int visibleItemCount;

            visibleItemCount = listener.policy.layoutManager.getChildCount();
            int totalItemCount = listener.policy.layoutManager.getItemCount();
            int pastVisibleItems = listener.policy.layoutManager.findFirstVisibleItemPosition();
            // Load the next page once the end of the list is reached
            if(listener.policy.canLoadMore && (visibleItemCount + pastVisibleItems >= totalItemCount))
            {


                // Stays false if the next reply has no posts, so paging then stops until a
                // refresh.
                listener.policy.canLoadMore = false;
                Log.v(listener.policy.logTag, "Last Item Wow !");
                listener.policy.loadPolicies(listener.policy.itemCount);

                Log.d(listener.policy.logTag,"value mCount"+listener.policy.itemCount);


            }
        }



    }

}
