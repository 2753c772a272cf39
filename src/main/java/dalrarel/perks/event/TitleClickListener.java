/*
 * Click handler for an event title that sends its captured EventItem to
 * EventMenuAdapter.openDetail, exactly as the image listener does, whichever view was clicked.
 */
package dalrarel.perks.event;

import android.view.View;

/**
 * Opens the event detail screen through the adapter; the row data is passed as is.
 */
class TitleClickListener implements View.OnClickListener {
    final EventMenuAdapter adapter;
    final EventItem eventItem;

    TitleClickListener(EventMenuAdapter adapter, EventItem eventItem) {
        this.adapter = adapter;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(eventItem);
    }
}
