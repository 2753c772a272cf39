/*
 * Opens the deal's website from the screen's dealUrl when the link text is clicked and the
 * listener was built enabled, then colours the link to show it was followed.
 */
package dalrarel.perks.offers;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

    class WebsiteLinkClickListener implements View.OnClickListener {
        private final boolean enabled;
        private final TextView linkView;
        private final OfferDetails details;

        WebsiteLinkClickListener(OfferDetails details, boolean enabled, TextView textView) {
            this.details = details;
            this.enabled = enabled;
            linkView = textView;
        }

        @Override
        public void onClick(View v) {
            // When built disabled, a click does nothing.
            if (enabled) {
                try {
                    String url = details.dealUrl;
                    if (!details.dealUrl.startsWith("http://") && !details.dealUrl.startsWith("https://")) {
                        url = "http://" + details.dealUrl;
                    }
                    Log.d(details.tag, "clicked on url " + url);
                    Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    details.startActivity(linkIntent);
                    // The colour changes only after startActivity returns. A null dealUrl or a
                    // failed launch throws first, so the catch skips the recolour.
                    linkView.setTextColor(Color.parseColor("#551A8B"));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
