/*
 * Receives the location list for ContactList. When success is 1, it treats the first location as
 * the default: it stores that location's id and name and starts both the contact and the
 * department loads for it. It then fills a popup menu with every location and makes the location
 * bar open that menu. An error or any other success value hides the progress bar and shows a
 * dialog whose OK button closes the activity. The preferences passed in are kept so the menu
 * listeners can reuse them.
 */
package dalrarel.perks.contactlist;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;

class LocationCallback implements FutureCallback<JsonObject> {
    final ContactList contactList;
    final ImageView favImage;
    final SharedPreferences preferences;
    final TextView locationNameView;
    final LinearLayout locationLayout;

    LocationCallback(ContactList contactList, ImageView favImage, SharedPreferences preferences, TextView locationNameView, LinearLayout locationLayout) {
        this.contactList = contactList;
        this.favImage = favImage;
        this.preferences = preferences;
        this.locationNameView = locationNameView;
        this.locationLayout = locationLayout;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        JSONArray locationJArray = null;
        if ((e == null) && (String.valueOf(result.get("success")).equalsIgnoreCase("1"))) {
            try {

                // The locations come under the "location" key, unlike the "posts" key of the other
                // responses.
                locationJArray = new JSONArray(result.getAsJsonArray("location").toString());
                PopupMenu  popup = new PopupMenu(contactList, favImage);
                for (int i = 0; i < locationJArray.length(); i++) {

                    // Only index 0 starts requests, so one response starts exactly one contact
                    // load and one department load. Example: for locations [A, B, C], contacts and
                    // departments load for A, and the menu lists A, B and C.
                    if (i == 0) {
                        contactList.locationName = locationJArray.getJSONObject(i).getString("locationName");
                        contactList.locationId = locationJArray.getJSONObject(i).getString("locationId");
                        contactList.locationTitle = contactList.locationName;
                        contactList.loadContactPersons(preferences, "",contactList.locationId, contactList.locationTitle);
                        locationNameView.setText(contactList.locationName);
                        contactList.loadDepartments(locationJArray.getJSONObject(i).getString("locationId"), preferences);

                    }
                    String id = locationJArray.getJSONObject(i).getString("locationId");
                    // Each menu item carries its location id in the tag of a bare View set as its
                    // action view. LocationItemClickListener reads that tag back.
                    View tagHolder = new View(contactList.getApplicationContext());
                    tagHolder.setTag(id);
                    popup.getMenu().add(locationJArray.getJSONObject(i).getString("locationName")).setActionView(tagHolder);
                }

                // The location bar gets its menu listener only after every item has been added.
                locationLayout.setOnClickListener(new LocationMenuListener(this,popup));

                popup.setOnMenuItemClickListener(new LocationItemClickListener(this));

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        } else {
            // The progress bar is hidden here because no contact load was started to hide it
            // later.
            contactList.progressBar.setVisibility(View.GONE);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contactList);
            // Because the dialog cannot be cancelled, OK is the only way out, and that finishes
            // ContactList.
            alertDialogBuilder.setCancelable(false)
                    .setTitle("No Contact Details Available")
                    .setPositiveButton("OK", new NoContactDialogListener(this));

            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();

            //show popup and close activity on positive button here
        }
    }
}
