/*
 * Holds the views of one event row, looked up once per inflated item so binding can reuse them
 * instead of searching the layout again.
 */
package dalrarel.perks.event;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class EventViewHolder extends RecyclerView.ViewHolder {
    final EventMenuAdapter adapter;
    ImageView image;
    TextView title;
    final TextView time;
    final TextView venue;
    final Button registerButton;
    final Button unregisterButton;

    public EventViewHolder(EventMenuAdapter eventAdapter, View itemView) {
        super(itemView);

        adapter = eventAdapter;
        image = (ImageView) itemView.findViewById(R.id.evventImage);
        title = (TextView) itemView.findViewById(R.id.eventTitle);
        venue = (TextView) itemView.findViewById(R.id.eventVenu);
        time = (TextView) itemView.findViewById(R.id.evenTime);
        // Both buttons are held so the unregistration callback can swap which one is visible after
        // a successful reply.
        registerButton = (Button) itemView
                .findViewById(R.id.desc_eventRegister);
        unregisterButton = (Button) itemView
                .findViewById(R.id.desc_eventUnRegister);
    }
}
