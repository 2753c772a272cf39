/*
 * Opens the URL given at construction in a viewing activity when the dialog button is pressed. The
 * URL is used as passed, with no scheme added.
 */
package dalrarel.perks.offers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class OpenWebsiteDialogListener implements android.content.DialogInterface.OnClickListener
{
    final OfferDetails details;
    final String url;

    OpenWebsiteDialogListener(OfferDetails details, String url)
    {
        this.details=details;
        this.url=url;
    }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // Uri.parse does not validate the string. If no activity handles it, startActivity throws
        // here.
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Log.d(details.tag, "open website URL " + url + " url " + details.dealUrl);
        details.startActivity(linkIntent);
    }
}
