/*
 * Click listener that OffersResponseCallback's non-success branch sets on the location bar; a
 * click shows the menu of saved cities.
 */
package dalrarel.perks.offers;

import android.view.View;
import android.widget.PopupMenu;

class CachedCityMenuOpener implements View.OnClickListener {
    final OffersResponseCallback callback;
    final PopupMenu menu;

    CachedCityMenuOpener(OffersResponseCallback callback, PopupMenu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show();
    }
}
