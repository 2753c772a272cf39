/*
 * Returning true from shouldOverrideUrlLoading tells the article's web view that the app handled
 * the navigation, so links tapped in the post load nothing.
 */
package dalrarel.perks.mylifeatmahle;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ArticleWebViewClient extends WebViewClient {
    final MyLifeAtDalrarel activity;

    ArticleWebViewClient(MyLifeAtDalrarel activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return true;
    }
}
