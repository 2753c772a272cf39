/*
 * Handles the reply to the deal-list request that FlipKart sends. It checks the success flag,
 * turns each entry of the posts array into a Deal, and appends it to the list shared with the
 * activity. After each append it installs a new DealsAdapter over that list on the recycler view,
 * so rows appear as parsing proceeds. Fields the server does not send, such as package name and
 * affiliate parameter name, get fixed values here.
 */
package dalrarel.perks.OnlineShopping;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DealsCallback implements FutureCallback<JsonObject> {
    final FlipKart flipKart;
    final List deals;

    DealsCallback(FlipKart flipKart, List deals) {
        this.flipKart = flipKart;
        this.deals = deals;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // Hidden whatever the reply; on error the list stays empty and a toast says so.
        flipKart.progressBar.setVisibility(View.GONE);
        if (e == null) {
            // String.valueOf on a Gson element gives its JSON text. A numeric 1 becomes "1", but a
            // string "1" becomes the quoted "\"1\"" and fails the check below, and a missing key
            // gives "null". affId and message keep this same JSON-text form.
            String success = String.valueOf(result.get("success"));
            String message = String.valueOf(result.get("message"));
            String affId = String.valueOf(result.get("affId"));
            Log.e("fooooooooooooooo", success + " " + message);
            if (success.equalsIgnoreCase("1")) {
                JsonArray postsArray = result.getAsJsonArray("posts");
                Log.e("foooooooooooooo", "size " + postsArray.size());
                String postsJson = postsArray.toString();
                // An empty posts array, or a success value other than 1, leaves the list empty and
                // shows no toast.
                if (postsArray.size() > 0) {
                    Log.e("foooooooooooooo", postsJson);
                    // A JSONException, for example from a post missing one of the keys read below,
                    // ends the loop. Deals already appended stay listed, and the toast shows the
                    // message text.
                    try {
                        for (int i = 0; i < postsArray.size(); i++) {
                            Log.e("foooooooooooo", "" + i);
                            // The postsJson string is the posts array itself, so index i here lines up
                            // with postsArray.
                            JSONArray dataArray = new JSONArray(postsJson);
                            JSONObject post = dataArray.getJSONObject(i);
                            String offerName = post.getString("offerName");
                            String category = post.getString("category");
                            String dealURL = post.getString("dealURL");
                            String forNew = post.getString("forNew");
                            String termCondition = post.getString("termCondition");
                            String cashBackDescription = post.getString("cashBackDecription");
                            String campaignUrl = post.getString("campaignurl");
                            String forOld = post.getString("forOld");
                            String expiryDate = post.getString("expiryDate");
                            Deal deal = new Deal();
                            deal.category = category;
                            deal.offerName = offerName;
                            deal.affId = affId;
                            deal.dealUrl = dealURL;
                            // An empty coupon makes bindDeal label every row "Buy Now". affParam
                            // is the query parameter name under which launchDealUrl appends the
                            // order id.
                            deal.coupon = "";
                            deal.cashBackDescription = cashBackDescription;
                            deal.packageName = "com.flipkart.android";
                            deal.campaignUrl = campaignUrl;
                            deal.forNew = forNew;
                            deal.storeId = "YOUR_STORE_ID";
                            deal.termCondition = termCondition;
                            deal.forOld = forOld;
                            deal.expiryDate = expiryDate;
                            deal.affParam = "affExtParam1";
                            deals.add(deal);
                            flipKart.adapter = new DealsAdapter(flipKart, deals, "Flipkart");
                            flipKart.recyclerView.setAdapter(flipKart.adapter);
                            flipKart.adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        Toast.makeText(flipKart, message, Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } else {
            Toast.makeText(flipKart, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
