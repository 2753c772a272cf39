/*
 * Receives the favourites reply requested by the Splash activity, stores each returned deal in its
 * favourites database, then always opens the home page at page 0 and finishes the splash. This
 * handler clears nothing first, so deals are added to whatever the table already holds.
 */
package dalrarel.perks;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SplashResponseHandler implements FutureCallback<JsonObject> {

    final Splash splash;

    SplashResponseHandler(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            try {
                // Only a bare 1 in the success field counts; any other reply is just logged and
                // the splash still moves on.
                String success = String.valueOf(result.get("success"));

                if (success.equalsIgnoreCase("1")) {

                    Log.d("MyTag", "Got wishlist to check");
                    JsonArray array = result.getAsJsonArray("posts");
                    // The Gson array is turned into text and reparsed with org.json on each pass
                    // so getString returns plain values; getJSONObject(i) picks the i-th deal.
                    String wishlistJson = array.toString();
                    for (int i = 0; i < array.size(); i++) {
                        Log.d(splash.logTag, "value of i " + i);
                        JSONObject deal = new JSONArray(wishlistJson).getJSONObject(i);
                        // getString throws JSONException on a missing key, which ends the loop;
                        // deals inserted before the bad one stay in the table.
                        String merchantLocationId = deal.getString("branch_id");
                        String merchantDealId = deal.getString("deal_id");
                        String merchantPicPath = deal.getString("path");
                        String latitude = deal.getString("latitude");
                        String longitude = deal.getString("longitude");
                        String merchantName = deal.getString("merchant_name");
                        String address = deal.getString("address");
                        String location = deal.getString("branch_name");
                        String city = deal.getString("city");
                        String discount = deal.getString("percentage_offer");
                        String category = deal.getString("category");

                        Log.d(splash.logTag, "splash values" + merchantLocationId + " " + merchantDealId + " "+ " "
                                + merchantPicPath + " " + latitude + " " + longitude + " " + merchantName + " " + address + " "
                                + location + " " + city + " " + discount + " " + category);
                        Log.e(splash.logTag, "getting favourites");
                        // insertDeal takes the deal id before the branch id, the reverse of the
                        // read order above; the rest follow as image path, name, address, branch
                        // name, discount and category.
                        splash.favoritesDatabase.insertDeal(merchantDealId, merchantLocationId, latitude, longitude, merchantPicPath
                                , merchantName, address, location, discount,category);
                    }
                } else {
                    Log.d(splash.logTag, "value of result " + result.toString());
                }

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                Log.d("MyTagError", jsonException.getMessage());
            }
        } else {
            e.printStackTrace();
        }
        // Home opens whether or not the favourites could be refreshed.
        Intent intent = new Intent(splash, HomePage.class);
        intent.putExtra("pageValue", 0);
        splash.startActivity(intent);
        splash.finish();
    }

}
