package dalrarel.perks.communication;

import android.view.View;

class PlainClickListener implements View.OnClickListener{
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    PlainClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Unlike the other row listeners, this opens the link without logging.
        adapter.openPage(item.getFlag(), item);
    }
}
