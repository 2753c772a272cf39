package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class MessageLegacyClickListener implements View.OnClickListener{
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    MessageLegacyClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item ) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Behaves like MessageClickListener2 and MessageAltClickListener, log text included.
        Log.d(adapter.logTag , "msg click 0");

        adapter.openPage(item.getFlag(), item);
    }
}
