/*
 * Final step of login: receives the server favourites requested by LoginResponseHandler, inserts
 * each deal into the Login activity's favourites database, then opens the home page at page 0 and
 * finishes Login. A reply without success 1 still goes home, with the table left empty since
 * LoginResponseHandler cleared it; a parse error or network failure dismisses the progress dialog,
 * shows a toast and keeps the user on the login screen.
 */
package dalrarel.perks;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WishlistResponseHandler implements FutureCallback<JsonObject> {
    final LoginResponseHandler loginResponseHandler;

    WishlistResponseHandler(LoginResponseHandler loginResponseHandler) {
        this.loginResponseHandler = loginResponseHandler;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            // success is Gson's element text, so only a bare numeric 1 counts.
            String success = String.valueOf(result.get("success"));
            try {
                if (success.equalsIgnoreCase("1")) {
                    Log.d("MyTag", "Got wishlist to check");
                    JsonArray array = result.getAsJsonArray("posts");
                    // The Gson array is reparsed as org.json text on each pass so getString yields
                    // plain values without quotes; getJSONObject(i) takes the i-th deal.
                    String wishlistJson = array.toString();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject deal = new JSONArray(wishlistJson).getJSONObject(i);

                        // deal_id is read with get and String.valueOf, so a numeric or string id
                        // both become text; the other fields use getString, which throws
                        // JSONException when a key is missing.
                        String merchantDealId = String.valueOf(deal.get("deal_id"));
                        String merchantLocationId = deal.getString("branch_id");
                        String latitude = deal.getString("latitude");
                        String longitude = deal.getString("longitude");
                        String path = deal.getString("path");
                        String merchantName = deal.getString("merchant_name");
                        String address = deal.getString("address");
                        String location = deal.getString("branch_name");
                        String city = deal.getString("city");
                        String discount = deal.getString("percentage_offer");
                        String category=deal.getString("category");
                        Log.e("fooooooooo","adding1");
                        loginResponseHandler.loginClickListener.login.favDatabase.insertDeal(merchantDealId,merchantLocationId,latitude,
                                longitude,path,merchantName,address,location,discount,category);

                        Log.d("fooooooo", "Login values" + merchantLocationId + " " + merchantDealId + " "+ " "
                        + path + " " + latitude + " " + longitude + " " + merchantName + " " + address + " "
                        + location + " " + city + " " + discount + " " + category);
                        loginResponseHandler.loginClickListener.login.progressDialog.dismiss();

                    }

                    // The home page opens only after every deal is stored, and finishing Login
                    // keeps back from returning to it.
                    Intent intent = new Intent(loginResponseHandler.loginClickListener.login, HomePage.class);

                    intent.putExtra("pageValue", 0);
                    Log.d("fooooooooo","pref app2 name"+loginResponseHandler.loginClickListener.login.prefs.getString( loginResponseHandler.loginClickListener.login.getResources().getString(R.string.app_name),"not found"));
                    loginResponseHandler.loginClickListener.login.startActivity(intent);
                    loginResponseHandler.loginClickListener.login.finish();

                }
                else{
                    Log.e("fooooooooo","adding11");
                    // A refused favourites request is not treated as a login failure: IsLoggedInM
                    // was already stored, so the home page still opens.
                    Intent intent = new Intent(loginResponseHandler.loginClickListener.login, HomePage.class);

                    intent.putExtra("pageValue", 0);
                    Log.d("fooooooooo","pref app3 name value"+loginResponseHandler.loginClickListener.login.prefs.getString( loginResponseHandler.loginClickListener.login.getResources().getString(R.string.app_name),"not found"));
                    loginResponseHandler.loginClickListener.login.startActivity(intent);
                    loginResponseHandler.loginClickListener.login.finish();
                    loginResponseHandler.loginClickListener.login.progressDialog.dismiss();
                }
            } catch (JSONException jsonException) {
                // A JSONException leaves any deals inserted so far in the table and keeps the user
                // on the login screen.
                jsonException.printStackTrace();
                Log.d("MyTagError", jsonException.getMessage());
                loginResponseHandler.loginClickListener.login.progressDialog.dismiss();
                Toast.makeText(loginResponseHandler.loginClickListener.login, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            }
        } else {
            // The login stays on screen, so that logging in again fetches the favourites again.
            e.printStackTrace();
            loginResponseHandler.loginClickListener.login.progressDialog.dismiss();
            Toast.makeText(loginResponseHandler.loginClickListener.login, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
