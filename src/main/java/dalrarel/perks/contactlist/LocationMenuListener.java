/*
 * Click listener for the location bar. It shows the popup menu of locations that LocationCallback
 * built and anchored to the favourite image.
 */
package dalrarel.perks.contactlist;

import android.view.View;
import android.widget.PopupMenu;

class LocationMenuListener implements View.OnClickListener {
    final LocationCallback callback;
    final PopupMenu menu;

    LocationMenuListener(LocationCallback callback, PopupMenu menu) {
        this.callback = callback;
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show();
    }
}
