/*
 * Click handler for one feed item's date view. It logs under the adapter's tag, then passes the
 * flag and the item to openPage.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class DateClickListener implements View.OnClickListener{
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    DateClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item ) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        Log.d(adapter.logTag , "msg click 0");

        // Opens the item's link. The log text is shared with the legacy and alt message listeners.
        adapter.openPage(item.getFlag(), item);
    }
}
