/*
 * Opens the ContactList screen when its menu row is tapped, using the adapter's context.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.contactlist.ContactList;

class ContactListClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    ContactListClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    /**
     * Both log calls are error-level but only report the tap. pos is not passed on, and the Intent
     * has no extras.
     */
    public void onClick(View view) {
        Log.e(parent.logTag, "the vlaue of position is three " + pos);
        Log.e("fooooooooooo", "h");
        Intent contactIntent = new Intent(parent.context, ContactList.class);
        parent.context.startActivity(contactIntent);
    }
}
