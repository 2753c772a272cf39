/*
 * Requests the next page when the user scrolls down to the end of the notice list, reading all its
 * state from the board held by its callback.
 */
package dalrarel.perks.notice;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

class NoticeScrollListener extends RecyclerView.OnScrollListener {

    final NoticeFetchCallback callback;
    final String total;

    NoticeScrollListener(NoticeFetchCallback callback, String total) {
        this.callback = callback;
        this.total = total;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int postsCount = Integer.parseInt(total);

        // Only downward scrolls count. Example: 5 rows visible starting at position 15 of 20 gives
        // 5 + 15 >= 20, so the end has been reached.
        if (dy > 0) {
            int visibleItemCount = callback.board.layoutManager.getChildCount();
            int totalItemCount = callback.board.layoutManager.getItemCount();
            int pastVisiblesItems = callback.board.layoutManager.findFirstVisibleItemPosition();
            // Request the next page once the end of the list is reached
            if (callback.board.canLoadMore && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                // The flag is cleared before the request so that further scroll events send no
                // duplicates; the callback sets it back to true.
                callback.board.canLoadMore = false;
                Log.v(callback.board.logTag, "Last Item Wow !");
                callback.board.loadNotices(callback.board.itemCount);
                Log.d(callback.board.logTag, "value mCount" + callback.board.itemCount);
            }
        }
    }
}
