/*
 * Click handler for one row, tied to that row's item. onClick casts the adapter's context to
 * Activity, which HRPolicy satisfies because it creates the adapter, and passes both to
 * openDetail.
 */
package dalrarel.perks.policy;

import android.app.Activity;
import android.view.View;

class PolicyItemClickListener implements View.OnClickListener {
    final PolicyAdapter adapter;
    final PolicyItem item;

    PolicyItemClickListener(final PolicyAdapter adapter, final PolicyItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        Activity activity = (Activity) adapter.context;
        adapter.openDetail(activity,item);
    }

}
