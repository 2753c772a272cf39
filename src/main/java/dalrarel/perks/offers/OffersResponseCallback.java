/*
 * Handles the offers reply started by Offers.fetchOffers. When success is 1, it builds a popup of
 * the reply's cities and saves them as cityJsonArray. It then turns each merchant entry into an
 * OfferItem with its distance, sorts the items and installs an OfferAdapter. Any other success
 * value rebuilds the popup from the saved cityJsonArray and shows a "No deal found." alert.
 * Picking a city in either popup saves it and restarts Offers, which requests again. A request
 * failure only dismisses the dialog and shows a toast.
 */
package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog.Builder;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import java.util.Collections;

import dalrarel.perks.Utils.AppConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*-----offers api callback-----*/
class OffersResponseCallback implements FutureCallback<JsonObject> {

    /**
     * Views from fetchOffers: favImage anchors both city popups, locationLayout gets the click
     * that opens them, and progressDialog is dismissed on each outcome path. The menu listener
     * classes reach the activity through this object.
     */
    final Offers activity;
    final ImageView favImage;
    final LinearLayout locationLayout;
    final ProgressDialog progressDialog;


    OffersResponseCallback(Offers activity, ImageView favImage, LinearLayout locationLayout, ProgressDialog progressDialog) {
        this.activity = activity;
        this.favImage = favImage;
        this.locationLayout = locationLayout;
        this.progressDialog = progressDialog;


    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            // valueOf gives the JSON text, so only a numeric 1 matches; a quoted "1" keeps its
            // quotes and a missing key gives "null".
            String success = String.valueOf(result.get("success"));
            Log.e("foooooooooooo", "the value of success is " + success);
            if (success.equalsIgnoreCase("1")) {
                // if null then add to offers list to be shown in offers
                // section
                JsonObject posts = (JsonObject) result.get("posts");
                Log.d("Offers", posts.toString());
                Log.d("fooooo", "mesg " + result.get("message"));
                JsonArray cities = posts.getAsJsonArray("city");
                Log.d("Offers", "jsonelements" + cities.toString());
                final PopupMenu cityMenu = new PopupMenu(activity, favImage);

                for (int i = 0; i < cities.size(); i++) {
                    // A city element's toString keeps its JSON quotes, which replaceAll strips, so
                    // "Alpha" with quotes becomes the title Alpha.
                    cityMenu.getMenu().add(cities.get(i).toString().replaceAll("\"",""));
                }



                Log.d(activity.logTag,"json elment tag "+cities.toString());
                SharedPreferences.Editor editor = activity.prefs.edit();
                // Saved as JSON text so that the non-success branch below can rebuild the popup on
                // a later visit.
                editor.putString("cityJsonArray", cities.toString());
                editor.apply();
                locationLayout.setOnClickListener(new CityMenuOpener(this,cityMenu));

                cityMenu.setOnMenuItemClickListener(new CityMenuItemListener(this));

                JsonArray merchants = posts.getAsJsonArray("merchant");
                final String merchantsJson = merchants.toString();
                Log.d(activity.logTag, "value of posts merchant " + merchantsJson);


                // Dismissed before the merchant loop, so an empty merchant array leaves the list
                // unchanged with nothing more shown.
                progressDialog.dismiss();
                if (merchants.size() > 0) {
                    try {

                        for (int i = 0; i < merchants.size(); i++) {


                            // Re-parsed on every pass. A missing field in any entry throws
                            // JSONException, which ends the whole loop: items added before it stay
                            // in offers, but the list is not sorted and no adapter is set.
                            JSONArray merchantArray = new JSONArray(merchantsJson);

                            JSONObject merchant = merchantArray.getJSONObject(i);
                            SharedPreferences prefs = activity.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
                            Log.e("foooooooooooooo", "username is " + prefs.getString("EmailM", ""));
                            String dealId = merchant.getString("dealId");
                            String branchId = merchant.getString("id");
                            String offerPic = merchant.getString("image");
                            String offerHead = merchant.getString("offerHead");
                            String latitude = merchant.getString("latitude");
                            String longitude = merchant.getString("longitude");
                            Log.d("fooooooo", "longitude" + longitude);

                            String locationName = merchant.getString("name");
                            String category = merchant.getString("category");
                            String address = merchant.getString("address");
                            String merchantName = merchant.getString("merchantName");
                            Log.d("fooooooooo",
                                    "dealId branchId offerPic offerHead latitude longitude locationName category address merchantName"
                                            + dealId + " " + branchId + " " + offerPic + " " + offerHead + " " + latitude
                                            + " " + longitude + " " + locationName + " " + category + " " + address + " "
                                            + merchantName);

                            // A "top" coordinate is replaced by the device's own fix, so
                            // distanceInKm returns 0.0 and the item sorts first. With no fix the
                            // item carries the text null as its coordinates.
                            if (latitude.equalsIgnoreCase("top") || longitude.equalsIgnoreCase("top")) {
                                latitude = activity.latitude + "";
                                longitude = activity.longitude + "";
                            }

                            // 0.0 is the unknown-distance value. It is kept when there is no fix,
                            // or when parsing or distanceInKm throws, as for a non-numeric
                            // coordinate; OfferAdapter hides the label for it.
                            Double distanceInKM = 0.0;
                            try {
                                distanceInKM = (activity.locationUnavailable) ? 0.0 : activity.distanceInKm(activity.latitude, activity.longitude,
                                        Double.parseDouble(latitude), Double.parseDouble(longitude));

                            } catch (Exception distanceError) {
                                distanceError.printStackTrace();
                            }

                            OfferItem item = new OfferItem();
                            item.dealId = dealId;
                            item.image = offerPic;
                            item.offerHead = offerHead;
                            item.branchLocation = locationName;
                            item.distance = distanceInKM;
                            item.category = category;
                            item.fullAddress = address;
                            item.branchId = branchId;
                            item.merchantName = merchantName;
                            // The item keeps the coordinate text rather than the parsed numbers,
                            // and OfferAdapter passes it on to OfferDetails.
                            item.latitude = latitude;
                            item.longitude = longitude;
                            activity.offers.add(item);

                        }
                        // Ascending distance puts unknown 0.0 items first, then the nearest.
                        // Collections.sort is stable, so equal distances keep the reply's order.
                        Collections.sort(activity.offers, new DistanceComparator());
                        // A new adapter over the activity's offers list replaces any earlier one
                        // on the RecyclerView.
                        activity.offersAdapter = new OfferAdapter(activity, activity.offers);
                        activity.recyclerView.setAdapter(activity.offersAdapter);
                        activity.offersAdapter.notifyDataSetChanged();

                    } catch (JSONException jsonError) {
                        jsonError.printStackTrace();
                    }// end catch

                }
                // end if json size>0

            } // end if success==1
            else {
                progressDialog.dismiss();
                // This is empty if no earlier success saved a list. new JSONArray("") then throws
                // JSONException, which is caught below, so no popup is attached and only the alert
                // shows.
                String cityString = activity.prefs.getString("cityJsonArray","");
                Log.d(activity.logTag,"cityJsonArray "+cityString);


                JSONArray jsonCityArray = null;
                try {
                    jsonCityArray = new JSONArray(cityString);
                    final PopupMenu cityMenu = new PopupMenu(activity, favImage);

                    for (int i = 0; i < jsonCityArray.length(); i++) {
                        cityMenu.getMenu().add(jsonCityArray.get(i).toString().replaceAll("\"",""));
                    }

                    // The location bar opens this cached popup, which is also anchored to the
                    // favourite icon.
                    locationLayout.setOnClickListener(new CachedCityMenuOpener(this,cityMenu));
                    cityMenu.setOnMenuItemClickListener(new CachedCityMenuItemListener(this));

                } catch (JSONException jsonError) {
                    jsonError.printStackTrace();
                }

                Builder dlg = new Builder(activity);
                dlg.setTitle("No deal found.");
                // activity.city is the value read from preferences in onCreate.
                dlg.setMessage("No offer in " + AppConstants.categoryName + " at " + activity.city);
                // The alert closes itself on OK; the listener also dismisses the progress dialog.
                dlg.setPositiveButton(android.R.string.ok, new DismissDialogListener(this));
                dlg.setIcon(android.R.drawable.ic_dialog_alert);
                dlg.create().show();


            }
        } else {
            progressDialog.dismiss();
            Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }// end offer api callback
    };


}// end offer api class
