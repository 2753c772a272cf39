/*
 * Shows or hides the about_details text on the OfferDetails screen each time the bound view is
 * clicked.
 */
package dalrarel.perks.offers;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import dalrarel.perks.R;

class AboutToggleClickListener implements View.OnClickListener {
    private final OfferDetails details;

    AboutToggleClickListener(OfferDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        // The view is looked up again on every click, and the cast assumes R.id.about_details is a
        // TextView in the current layout.
        TextView aboutText = (TextView) details.findViewById(R.id.about_details);
        // INVISIBLE and GONE both become VISIBLE. A view that starts INVISIBLE therefore ends up
        // GONE after two clicks.
        if (aboutText.getVisibility() == View.VISIBLE) {
            Log.e("foooooooooo", "aboutText is visible");
            aboutText.setVisibility(View.GONE);
        } else if (aboutText.getVisibility() == View.INVISIBLE || aboutText.getVisibility() == View.GONE) {
            Log.e("foooooooooo", "aboutText is invisible or gone");
            aboutText.setVisibility(View.VISIBLE);

        }
    }
}
