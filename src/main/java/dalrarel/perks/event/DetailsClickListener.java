package dalrarel.perks.event;

import android.view.View;

/**
 * Opens the detail screen for the row's event through the adapter.
 */
class DetailsClickListener implements View.OnClickListener {
    final EventMenuAdapter activity;
    final EventItem eventItem;

    DetailsClickListener(EventMenuAdapter activity, EventItem eventItem) {
        this.activity = activity;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(eventItem);

    }
}
