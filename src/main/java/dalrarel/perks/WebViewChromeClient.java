/*
 * Feeds WebView load progress, 0 to 100, into the activity's progress bar, whose maximum onCreate
 * sets to 100.
 */
package dalrarel.perks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final webView webView;

    WebViewChromeClient(webView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        webView.progressBar.setProgress(newProgress);
    }
}
