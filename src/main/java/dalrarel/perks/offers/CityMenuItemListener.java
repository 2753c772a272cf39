/*
 * Handles a pick from the city popup built from a successful offers reply. It writes the title to
 * the location label and to the "City" preference, then replaces the current Offers screen with a
 * new one.
 */
package dalrarel.perks.offers;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import dalrarel.perks.R;

class CityMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final OffersResponseCallback callback;

    CityMenuItemListener(OffersResponseCallback callback) {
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
        // Starting the new Offers before finish makes it read the just-saved city and request
        // offers for it.
        Intent intent = new Intent(callback.activity, Offers.class);
        callback.activity.startActivity(intent);
        callback.activity.finish();
        return true;
    }
}
