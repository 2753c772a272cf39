/*
 * Handles a pick from the city popup that OffersResponseCallback rebuilds from the saved
 * cityJsonArray when the offers reply does not report success. It shows the chosen title in the
 * location label, saves it under "City", then starts a new Offers screen and finishes this one.
 */
package dalrarel.perks.offers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import dalrarel.perks.R;

class CachedCityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final OffersResponseCallback callback;

    CachedCityMenuItemListener(OffersResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TextView nameTv = (TextView) callback.activity.findViewById(R.id.locationName);
        nameTv.setText(item.getTitle().toString());
        Log.d("fooooooooooooo",item.getTitle().toString());
        SharedPreferences.Editor editor = callback.activity.prefs.edit();
        editor.putString("City", item.getTitle().toString());
        editor.apply();
        // Offers.onCreate reads "City" and fetchOffers sends it, so the new screen requests offers
        // for the picked city; apply updates the in-memory preferences at once.
        Intent intent = new Intent(callback.activity, Offers.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
        return true;
    }
}
