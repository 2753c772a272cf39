/*
 * Runs when a location is picked from the popup. It shows the location's title in the location bar
 * and stores its id and title on ContactList. It then reloads that location's departments and its
 * unfiltered contacts, with the selected department reset to "All".
 */
package dalrarel.perks.contactlist;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import dalrarel.perks.R;

class LocationItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final LocationCallback callback;

    LocationItemClickListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        TextView locationNameView = (TextView)callback.contactList.findViewById(R.id.locationName);
        locationNameView.setText(item.getTitle().toString());
        // The id is read from the action-view tag that LocationCallback attached to each menu
        // item.
        callback.contactList.locationId = item.getActionView().getTag().toString();
        callback.contactList.loadDepartments( callback.contactList.locationId,callback.preferences);
        // The contact response is handled asynchronously and reads selectedDepartment then.
        // Resetting it here means the no-contacts message mentions only the location.
        callback.contactList.selectedDepartment="All";
        callback.contactList.locationTitle=item.getTitle().toString();
        callback.contactList.loadContactPersons(callback.preferences, "",item.getActionView().getTag().toString(),callback.contactList.locationTitle);
        return true;
    }
}
