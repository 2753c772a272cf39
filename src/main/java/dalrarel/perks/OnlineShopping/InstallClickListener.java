/*
 * Install button of the install prompt. It closes the dialog and opens the campaign URL, supplied
 * by CouponClickListener, through an ACTION_VIEW intent on the adapter's context.
 */
package dalrarel.perks.OnlineShopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class InstallClickListener implements DialogInterface.OnClickListener {
    final CouponClickListener parent;
    final String url;

    InstallClickListener(CouponClickListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        String dealUrl = url;
        Log.e("foooooooooooo", "url is " + dealUrl);
        if (!(dealUrl.startsWith("http://") || dealUrl.startsWith("https://"))) {
            dealUrl = "http://" + dealUrl;
        }
        Log.e("foooooooooooo", "url is " + dealUrl);
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(dealUrl));
        parent.adapter.context.startActivity(i);
    }
}
