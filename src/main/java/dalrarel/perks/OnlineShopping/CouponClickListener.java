/*
 * Decides what a row's action button does, based on three things: whether the deal's store app is
 * installed, the button tag set by DealsAdapter.bindDeal, and the deal's campaign URL. Each path
 * either calls the adapter's launchDealUrl directly or builds a non-cancelable dialog. That
 * dialog's buttons hand off to CopyCouponListener, CouponCancelListener, InstallClickListener or
 * InstallCancelListener, each of which holds this listener to reach the deal and the adapter's
 * context.
 */
package dalrarel.perks.OnlineShopping;

import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

/**
 * Handles the row action. With the app installed, the "buy" tag opens the deal and any other tag
 * shows the coupon dialog. Without it, the deal opens when there is no campaign URL, and an install
 * prompt is shown otherwise.
 */
class CouponClickListener implements View.OnClickListener {
    /**
     * Deal and adapter are fixed for the row this listener was bound to, and the dialog listeners
     * read them back through this object.
     */
    final Deal deal;
    final DealsAdapter adapter;

    CouponClickListener(DealsAdapter adapter, Deal deal) {
        this.adapter = adapter;
        this.deal = deal;
    }

    @Override
    public void onClick(View v) {

        Log.e("foooooooooooooooo", "the package is " + deal.packageName);
        // isPackageInstalled queries the PackageManager for deal.packageName on every click, so
        // the branch follows the device's current state rather than anything cached at bind time.
        if (adapter.isPackageInstalled(deal.packageName)) {
            Log.e("fooooooooooo", v.getTag().toString());
            // bindDeal sets the tag to "buy" when the deal's coupon is empty and to "coupon"
            // otherwise. Deals built by DealsCallback always carry an empty coupon, so for them
            // this test goes to the else branch.
            if (!v.getTag().equals("buy")) {
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(adapter.context);
                myAlertDialog.setCancelable(false);
                LinearLayout layout = new LinearLayout(adapter.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                layout.setGravity(Gravity.CLIP_VERTICAL);
                TextView textView = new TextView(adapter.context);
                String myText = "<font color=#283593> " + "Coupon code copied press ok to continue shopping." + "</font>";
                textView.setText(Html.fromHtml(myText));
                textView.setPadding(10, 0, 10, 0);
                textView.setTextSize(16);
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(16);


                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.bottomMargin = 5;
                layout.addView(textView, lparams);
                myAlertDialog.setView(layout);
                // The coupon is shown in the title; it reaches the clipboard only when ok is
                // pressed.
                myAlertDialog.setTitle("Coupan code: " + deal.coupon);

                myAlertDialog.setPositiveButton("ok", new CopyCouponListener(this));
                myAlertDialog.setNegativeButton("cancel", new CouponCancelListener(this));
                AlertDialog alert = myAlertDialog.create();
                // Any exception from show is printed and swallowed, so a failed show leaves the
                // click with no visible effect.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                adapter.launchDealUrl(deal);

            }

        } else {
            String campaignUrl = deal.campaignUrl;
            // DealsCallback fills campaignUrl with JSONObject.getString, which does not return
            // null, so only the empty-string check decides between opening the deal and prompting.
            if (campaignUrl.isEmpty()) {

                adapter.launchDealUrl(deal);

            } else {
                AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(adapter.context);
                myAlertDialog.setCancelable(false);
                LinearLayout layout = new LinearLayout(adapter.context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setLayoutParams(params);
                layout.setGravity(Gravity.CENTER);
                TextView textView = new TextView(adapter.context);
                String myText = "Please install flipkart app. To earn " + adapter.context.getResources().getString(R.string.app_name) + " cashback, please come back here and continue shopping.";

                textView.setText(Html.fromHtml("<font color=#283593> " + myText + "</font>"));
                textView.setPadding(20, 20, 20, 0);
                textView.setTextSize(16);
                textView.setGravity(Gravity.LEFT);
                textView.setTextSize(16);


                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.bottomMargin = 5;
                layout.addView(textView, lparams);
                myAlertDialog.setIcon(R.drawable.flipkart);
                myAlertDialog.setView(layout);
                // The title and the install button label are built from adapter.category, the
                // store name given when the adapter was created. The campaign URL goes to
                // InstallClickListener, which opens it when the button is pressed.
                myAlertDialog.setTitle("Install " + adapter.category + " App");
                myAlertDialog.setPositiveButton("Install " + adapter.category, new InstallClickListener(this, campaignUrl));
                myAlertDialog.setNegativeButton("cancel", new InstallCancelListener(this));
                AlertDialog alert = myAlertDialog.create();
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
