/*
 * Consumes long presses on the event description web view by returning true, so no further
 * long-click handling runs.
 */
package dalrarel.perks.event;

import android.view.View;

class DescriptionLongClickListener implements View.OnLongClickListener {
    final EventDescription owner;

    DescriptionLongClickListener(EventDescription eventDescription) {
        owner = eventDescription;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
