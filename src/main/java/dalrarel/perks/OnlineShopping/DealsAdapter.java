/*
 * Backs the deal list: it turns each Deal into a row, wires the row's two click listeners, and
 * provides helpers those listeners share. The deals list is the same object that FlipKart creates
 * and DealsCallback fills. context serves as dialog parent, inflater source and preference store,
 * and it also starts activities. launchDealUrl is the common exit that records an order id and
 * opens the deal page.
 */
package dalrarel.perks.OnlineShopping;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class DealsAdapter extends RecyclerView.Adapter {
    List<Deal> deals = Collections.emptyList();
    Context context;
    String category;
    LayoutInflater inflater;
    private String logTag = this.getClass().getName();

    DealsAdapter(Context context, List<Deal> deals, String category) {
        try {
            this.context = context;
            this.deals = deals;
            this.inflater = LayoutInflater.from(context);
            this.category = category;
        } catch (NullPointerException ne) {
            ne.printStackTrace();
        }

    }

    void launchDealUrl(Deal deal) {
        // Client id and email come from the private "MyProfile" preferences, and a missing key is
        // sent as an empty string.
        SharedPreferences prefs = context.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        prefs.getString("EmailM", "");
        String dealUrl = deal.dealUrl;
        Log.e("foooooooooooooo", deal.dealUrl);
        if (!(dealUrl.startsWith("http://") || dealUrl.startsWith("https://"))) {
            dealUrl = "http://" + dealUrl;
        }
        String orderId = new OrderIdGenerator(this).generateId();
        Log.d(logTag, "oreder id " + orderId);
        // Registers the generated order id with the backend before the deal is opened
        Ion.with(context).load(context.getResources().getString(R.string.orderIds)).setBodyParameter("clientId", prefs.getString("ClientId", "")).setBodyParameter("emailId", prefs.getString("EmailM", "")).setBodyParameter("orderid", orderId).setBodyParameter("device", context.getResources().getString(R.string.device)).asJsonObject().setCallback(new DealsRequestCallback(DealsAdapter.this));
        dealUrl = dealUrl + (dealUrl.contains("?") ? "&" : "?") + deal.affParam + "=" + orderId;
        Log.e("foooooooooooo", "url is " + dealUrl);
        Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse(dealUrl));
        context.startActivity(i);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * the only path to false. The returned info is discarded.
     */
    boolean isPackageInstalled(String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createViewHolder(viewGroup, viewType);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // The cast holds because every holder this adapter hands out comes from createViewHolder
        // as a DealViewHolder.
        this.bindDeal((DealViewHolder) vh, position);
    }

    public void addFormattedText(String text, String strToAppend, LinearLayout layout, int gravity) {
        TextView textView = new TextView(context);
        // text is parsed as HTML inside the colour tag, so markup in a term is rendered rather
        // than shown literally. The 30-pixel left padding indents each line.
        String myText = "<font color=#283593> " + text + "</font>";
        textView.setText(Html.fromHtml(myText));
        textView.setPadding(30, 0, 10, 0);
        textView.setGravity(gravity);
        textView.setTextSize(16);
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparams.bottomMargin = 5;
        layout.addView(textView, lparams);
    }

    public void bindDeal(DealViewHolder vh, int position) {
        Deal current = deals.get(position);
        vh.offerName.setText(current.offerName);
        vh.expiryDate.setText(current.expiryDate);
        if (current.coupon.isEmpty()) {
            vh.actionButton.setText("Buy Now");
            vh.actionButton.setTag("buy");

        } else {
            vh.actionButton.setText("Get Coupon");
            vh.actionButton.setTag("coupon");

        }
            vh.cashBack.setText(current.cashBackDescription);
            // New listeners are created on every bind because a recycled holder may now show a
            // different deal from the one it first displayed.
            vh.tncIcon.setOnClickListener(new CashBackClickListener(this, current));
            vh.actionButton.setOnClickListener(new CouponClickListener(this, current));
    }

    public DealViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. parent is still passed
        // so the row's layout params resolve against it.
        View row = inflater.inflate(R.layout.deal_single_row, parent, false);
        DealViewHolder rowHolder = new DealViewHolder(this, row);
        return rowHolder;
    }
}
