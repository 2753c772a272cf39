/*
 * WebView client for the webView activity that keeps page loads inside the app and drives the
 * activity's toolbar title and progress bar.
 */
package dalrarel.perks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebPageClient extends WebViewClient {
    final webView webView;

    public WebPageClient(webView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load the clicked link itself instead of handing it to
        // another app.
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The bar is hidden half a second after the page finishes; the Handler runs the task on
        // the thread that called this, the UI thread.
        new Handler().postDelayed(new HideProgressBarTask(this), 500);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        webView.toolbar.setTitle(view.getTitle());
        webView.progressBar.setVisibility(View.VISIBLE);
        Log.d("MyTag", url + "started loading");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.d("MyTag", String.valueOf(errorCode) + " " + description + " " + failingUrl);
    }
}
