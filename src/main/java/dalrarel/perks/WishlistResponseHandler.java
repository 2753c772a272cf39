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
            String success = String.valueOf(result.get("success"));
            try {
                if (success.equalsIgnoreCase("1")) {
                    Log.d("MyTag", "Got wishlist to check");
                    JsonArray array = result.getAsJsonArray("posts");
                    String jsonarraywishlist = array.toString();
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = new JSONArray(jsonarraywishlist).getJSONObject(i);

                        String merchantDealId = String.valueOf(object.get("deal_id"));
                        String merchantLocationId = object.getString("branch_id");
                        String latitude = object.getString("latitude");
                        String longitude = object.getString("longitude");
                        String path = object.getString("path");
                        String merchantName = object.getString("merchant_name");
                        String address = object.getString("address");
                        String location = object.getString("branch_name");
                        String city = object.getString("city");
                        String discount = object.getString("percentage_offer");
                        String category=object.getString("category");
                        Log.e("fooooooooo","adding1");
                        loginResponseHandler.loginClickListener.login.favDatabase.insertDeal(merchantDealId,merchantLocationId,latitude,
                                longitude,path,merchantName,address,location,discount,category);

                        Log.d("fooooooo", "Login values" + merchantLocationId + " " + merchantDealId + " "+ " "
                        + path + " " + latitude + " " + longitude + " " + merchantName + " " + address + " "
                        + location + " " + city + " " + discount + " " + category);
                        loginResponseHandler.loginClickListener.login.progressDialog.dismiss();

                    }

                    Intent intent = new Intent(loginResponseHandler.loginClickListener.login, HomePage.class);

                    intent.putExtra("pageValue", 0);
                    Log.d("fooooooooo","pref app2 name"+loginResponseHandler.loginClickListener.login.prefs.getString( loginResponseHandler.loginClickListener.login.getResources().getString(R.string.app_name),"not found"));
                    loginResponseHandler.loginClickListener.login.startActivity(intent);
                    loginResponseHandler.loginClickListener.login.finish();

                }
                else{
                    Log.e("fooooooooo","adding11");
                    Intent intent = new Intent(loginResponseHandler.loginClickListener.login, HomePage.class);

                    intent.putExtra("pageValue", 0);
                    Log.d("fooooooooo","pref app3 name value"+loginResponseHandler.loginClickListener.login.prefs.getString( loginResponseHandler.loginClickListener.login.getResources().getString(R.string.app_name),"not found"));
                    loginResponseHandler.loginClickListener.login.startActivity(intent);
                    loginResponseHandler.loginClickListener.login.finish();
                    loginResponseHandler.loginClickListener.login.progressDialog.dismiss();
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                Log.d("MyTagError", e1.getMessage());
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
