/*
 * Activity that shows one web page in an in-app WebView under a toolbar with an up button.
 * onCreate must assign toolbar and progressBar before initWebView, because the WebPageClient and
 * WebViewChromeClient it installs read those fields; the page itself is loaded from the website
 * intent extra in onResume.
 */
package dalrarel.perks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class webView extends AppCompatActivity {
    WebView browser;
    ProgressBar progressBar;
    Toolbar toolbar;

    /**
     * Enable extended features in WebView.
     */
    private void initWebView() {
        browser.getSettings().setBuiltInZoomControls(false);
        browser.getSettings().setSupportZoom(true);
        // LOAD_NO_CACHE makes every load, including the reload in onResume, go to the network.
        browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        browser.getSettings().setJavaScriptEnabled(true);
        browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        browser.setWebViewClient(new WebPageClient(this));

        browser.setWebChromeClient(new WebViewChromeClient(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        browser = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar starts hidden; WebPageClient shows it when a page starts and hides it after the
        // page finishes.
        progressBar.setVisibility(View.GONE);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        initWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // Back walks the page history first and closes the activity only when there is
                    // none; returning true consumes the key.
                    if (browser.canGoBack()) {
                        browser.goBack();
                    } else {
                        finish();
                    }
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to the activity loads the
        // website extra again from the start.
        String website = getIntent().getStringExtra("website");
        browser.loadUrl(website);
    }
}
