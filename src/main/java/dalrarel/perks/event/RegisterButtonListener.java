package dalrarel.perks.event;

import android.view.View;

/**
 * Opens the event detail screen through the adapter; the row data is passed as is.
 */
class RegisterButtonListener implements View.OnClickListener {
    final EventMenuAdapter activity;
    final EventItem eventItem;

    RegisterButtonListener(EventMenuAdapter activity, EventItem eventItem) {
        this.activity = activity;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        activity.openDetail(eventItem);
    }
}
