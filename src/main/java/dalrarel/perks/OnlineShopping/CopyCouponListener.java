/*
 * Ok-button handler for the coupon dialog. It copies the deal's coupon to the system clipboard,
 * closes the dialog, and then opens the deal page through an ACTION_VIEW intent with a fresh order
 * id appended under the deal's affParam name.
 */
package dalrarel.perks.OnlineShopping;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

class CopyCouponListener implements DialogInterface.OnClickListener {
    final CouponClickListener parent;

    CopyCouponListener(CouponClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) parent.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", parent.deal.coupon);
        clipboard.setPrimaryClip(clip);
        dialog.dismiss();
        Log.e("foooooooooooooo", parent.deal.dealUrl);
        String dealUrl = parent.deal.dealUrl;

        if (!(dealUrl.startsWith("http://") || dealUrl.startsWith("https://"))) {
            dealUrl = "http://" + dealUrl;
        }
        String orderId = new OrderIdGenerator(parent.adapter).generateId();
        // Same shape as launchDealUrl: "?" or "&" + affParam + "=" + id.
        dealUrl = dealUrl + (dealUrl.contains("?") ? "&" : "?") + parent.deal.affParam + "=" + orderId;
        Log.e("foooooooooooo", "url is " + dealUrl);
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(dealUrl));
        parent.adapter.context.startActivity(i);
    }
}
