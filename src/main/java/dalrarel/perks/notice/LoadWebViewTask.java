/*
 * Runnable posted by NoticeOne that, when run, loads the activity's current path into its WebView.
 */
package dalrarel.perks.notice;

import android.util.Log;

class LoadWebViewTask implements Runnable {
    final NoticeOne activity;

    LoadWebViewTask(NoticeOne activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d(activity.logTag, "loading web view ");
        activity.loadPage(activity.path);
    }
}
