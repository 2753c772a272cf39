package dalrarel.perks.event;

import android.view.View;

/**
 * Despite the name, this only opens the event detail screen for this item.
 */
class UnregisterButtonListener implements View.OnClickListener {
    final EventMenuAdapter activity;
    final EventItem eventItem;

    UnregisterButtonListener(EventMenuAdapter activity, EventItem eventItem) {
        this.activity = activity;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(eventItem);
    }
}
