/*
 * Asks for the next batch of polls by calling loadPoll with count, the number of poll cards
 * already rendered; totalCount, the server's total, is only logged here.
 */
package dalrarel.perks.poll;

import android.util.Log;
import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PollListCallback callback;
    final String totalCount;

    LoadMoreClickListener(PollListCallback callback, String totalCount) {
        this.callback = callback;
        this.totalCount = totalCount;
    }

    @Override
    public void onClick(View v) {

        callback.poll.loadPoll(callback.poll.count);
        Log.d(callback.poll.logTag, "value of count on click " + callback.poll.count);
        Log.d(callback.poll.logTag, "value of api count on click " + totalCount);
    }
}
