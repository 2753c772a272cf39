/*
 * Opens the webView activity on the page passed in its "website" extra and fires its WebView
 * clients by hand to check the progress bar and the back key. ShadowWebView records the loaded URL
 * and counts goBack calls. setCanGoBack decides which branch onKeyDown takes.
 */
package dalrarel.perks;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Test
    public void loadsTheGivenPageShowsProgressAndBackGoesThroughHistory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webView.class).putExtra("website", "http://localhost:8089/offers.html");
        webView activity = Robolectric.buildActivity(webView.class, intent).setup().get();
        WebView browser = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(browser);
        assertEquals("http://localhost:8089/offers.html", web.getLastLoadedUrl());

        // The callbacks are called directly: the bar must show when a page starts and follow the
        // percentage reported by the chrome client, 60 here.
        web.getWebViewClient().onPageStarted(browser, "http://localhost:8089/offers.html", null);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebChromeClient().onProgressChanged(browser, 60);
        assertEquals(60, activity.progressBar.getProgress());
        web.getWebViewClient().onPageFinished(browser, "http://localhost:8089/offers.html");
        // The bar is checked only after the main looper has run 500 ms of pending work, so a hide
        // posted with a delay up to that long still counts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        web.setCanGoBack(true);
        // With history, the back key must go back exactly once and keep the activity open; without
        // history, the same key must finish the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
