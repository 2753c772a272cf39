/*
 * Click handler for a type 3 feed item's date. It logs under the adapter's tag, then passes the
 * item's flag and the item to openPage.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class DateType3ClickListener implements View.OnClickListener {
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    DateType3ClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item ) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Identical to DateClickListener and DateType21ClickListener, log text included.
        Log.d(adapter.logTag , "msg click 0");
        
        adapter.openPage(item.getFlag(), item);
    }
}
