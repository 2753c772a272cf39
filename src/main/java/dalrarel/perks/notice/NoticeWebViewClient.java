/*
 * WebView client that keeps the notice page on its own path and shows load errors as short toasts.
 */
package dalrarel.perks.notice;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class NoticeWebViewClient extends WebViewClient {
    final NoticeOne activity;

    NoticeWebViewClient(NoticeOne activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from following links itself; only the current path is
        // reloaded, and other URLs are dropped.
        if (activity.path.equals(url)) {
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Toast.makeText(activity.getApplicationContext(), description, Toast.LENGTH_SHORT).show();
    }
}
