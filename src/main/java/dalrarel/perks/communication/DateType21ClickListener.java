/*
 * Click handler for a type 21 feed item. It logs under the adapter's tag, then passes the item's
 * flag and the item to the adapter's openPage.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class DateType21ClickListener implements View.OnClickListener{
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    DateType21ClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item ) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Behaves like DateClickListener and DateType3ClickListener, log text included.
        Log.d(adapter.logTag , "msg click 0");

        adapter.openPage(item.getFlag(), item);
    }
}
