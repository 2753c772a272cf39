/*
 * Handles a tap on the "All" department button. It moves the highlight to that button, resets the
 * selected department and reloads contacts for the current location.
 */
package dalrarel.perks.contactlist;

import android.view.View;
import android.widget.Button;

class AllDeptClickListener implements View.OnClickListener {
    final DepartmentCallback callback;

    AllDeptClickListener(DepartmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {

        callback.contactList.highlightButton((Button) v);
        callback.contactList.selectedDepartment = "All";
        // An empty department id is the same value LocationCallback sends for the first,
        // unfiltered load of a location.
        callback.contactList.loadContactPersons(callback.preferences,"", callback.contactList.locationId,callback.contactList.locationTitle);
    }
}
