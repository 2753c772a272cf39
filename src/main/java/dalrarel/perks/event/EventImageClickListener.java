/*
 * Click handler that passes the EventItem it was built with to EventMenuAdapter.openDetail; the
 * item is set at construction, so a different row needs a new listener.
 */
package dalrarel.perks.event;

import android.view.View;

/**
 * Image of an event row: opens the event detail screen for this item.
 */
class EventImageClickListener implements View.OnClickListener {
    final EventMenuAdapter adapter;
    final EventItem eventItem;

    EventImageClickListener(EventMenuAdapter adapter, EventItem eventItem) {
        this.adapter = adapter;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(eventItem);
    }
}
