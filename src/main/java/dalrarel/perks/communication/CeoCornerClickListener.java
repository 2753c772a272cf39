/*
 * Opens the CEO corner screen when a menu icon is tapped. The adapter's context starts CeoCorner
 * with one marker extra, and the stored position is only written to the log.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.ceocorner.CeoCorner;

class CeoCornerClickListener implements View.OnClickListener {
    private final MenuRecyclerViewAdapter adapter;
    private final int position;

    CeoCornerClickListener(MenuRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Log.d(adapter.logTag, "the value of  position is 19 " + position);
        Intent ceoIntent = new Intent(adapter.context, CeoCorner.class);
        // The marker extra is a fixed pair that does not depend on the tapped position.
        ceoIntent.putExtra("CeoCorner", "activityCeoCorner");
        adapter.context.startActivity(ceoIntent);
    }
}
