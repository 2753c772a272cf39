/*
 * Shows load errors as a toast with the WebView's description. It lets a URL load only if it
 * equals the activity's policyPath, so links inside the page do not navigate.
 */
package dalrarel.perks.policy;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PolicyWebViewClient extends WebViewClient {
    final PolicyDescription activity;

    PolicyWebViewClient(final PolicyDescription activity) {
        this.activity = activity;
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Toast.makeText(activity.getApplicationContext(), description, Toast.LENGTH_SHORT).show();


    }

    @Override

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only the policy's own URL is loaded; any other navigation is blocked
        if (activity.policyPath.equals(url)) {
            view.loadUrl(url);
        }
        // Returning true tells the WebView the client has handled every URL, so no URL loads
        // except through the explicit loadUrl above.
        return true;

    }



}
