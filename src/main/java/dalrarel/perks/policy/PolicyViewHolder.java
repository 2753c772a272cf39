/*
 * Holds the title view and the clickable container of one row. Both are found once when the holder
 * is created, so each bind only sets text and a listener.
 */
package dalrarel.perks.policy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dalrarel.perks.R;

class PolicyViewHolder extends RecyclerView.ViewHolder {
    final TextView titleView;
    final PolicyAdapter adapter;
    final LinearLayout container;

    public PolicyViewHolder(PolicyAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        titleView = (TextView)itemView.findViewById(R.id.policyTitle);

        container = (LinearLayout)itemView.findViewById(R.id.policyLL);

    }
}
