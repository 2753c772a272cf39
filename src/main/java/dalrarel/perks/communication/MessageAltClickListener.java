package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class MessageAltClickListener implements View.OnClickListener {
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    MessageAltClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item ) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Identical to MessageClickListener2 and MessageLegacyClickListener, log text included.
        Log.d(adapter.logTag , "msg click 0");
        
        adapter.openPage(item.getFlag(), item);
    }
}
