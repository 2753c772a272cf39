/*
 * Click handler that asks the OfferDetails screen it was built with to show its call dialog,
 * whichever view was clicked.
 */
package dalrarel.perks.offers;

import android.view.View;

import org.json.JSONException;

/**
 * A JSONException from showCallDialog is only printed, so the click then shows nothing.
 */
class CallImageClickListener implements View.OnClickListener
{
    private final OfferDetails details;

    CallImageClickListener(OfferDetails details)
    {
        this.details=details;
    }

    @Override
    public void onClick(View v)
    {
        try {

            details.showCallDialog();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
