/*
 * Click listener set on the location bar after a successful offers reply; each click shows the
 * city popup passed in.
 */
package dalrarel.perks.offers;

import android.view.View;
import android.widget.PopupMenu;

class CityMenuOpener implements View.OnClickListener {
    final OffersResponseCallback callback;
    final PopupMenu menu;

    CityMenuOpener(OffersResponseCallback callback, PopupMenu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show();
    }
}
