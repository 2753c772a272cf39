/*
 * Hides the web screen's progress bar; WebPageClient posts it to run 500 ms after a page finishes.
 */
package dalrarel.perks;

import android.view.View;

class HideProgressBarTask implements Runnable {
    final WebPageClient client;

    HideProgressBarTask(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.webView.progressBar.setVisibility(View.GONE);
    }
}
