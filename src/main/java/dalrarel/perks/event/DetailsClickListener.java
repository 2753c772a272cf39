/*
 * Opens the detail view for one event row on click by passing the bound EventItem to the adapter's
 * openDetail.
 */
package dalrarel.perks.event;

import android.view.View;

class DetailsClickListener implements View.OnClickListener {
    final EventMenuAdapter adapter;
    final EventItem eventItem;

    DetailsClickListener(EventMenuAdapter adapter, EventItem eventItem) {
        this.adapter = adapter;
        this.eventItem = eventItem;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(eventItem);

    }
}
