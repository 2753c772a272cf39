/*
 * Handles a tap on one department button. It highlights the button, records the button's label as
 * the selected department, and reloads contacts for the current location. The reload is filtered
 * by the department id stored in the button's tag.
 */
package dalrarel.perks.contactlist;

import android.view.View;
import android.widget.Button;

class DepartmentClickListener implements View.OnClickListener {
    final DepartmentCallback callback;

    DepartmentClickListener(DepartmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.contactList.highlightButton((Button) v);
        callback.contactList.selectedDepartment =((Button) v).getText().toString();

        callback.contactList.loadContactPersons(callback.preferences, v.getTag().toString(), callback.contactList.locationId, callback.contactList.locationTitle);
    }
}
