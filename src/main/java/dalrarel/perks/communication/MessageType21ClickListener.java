/*
 * Handles message taps on one feed item by passing the item's flag and the item to the adapter's
 * openPage, the same call the image listeners make.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class MessageType21ClickListener implements View.OnClickListener {
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    MessageType21ClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item ) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        Log.d(adapter.logTag , "msg click  type 2,1");

        adapter.openPage(item.getFlag(), item);
    }
}
