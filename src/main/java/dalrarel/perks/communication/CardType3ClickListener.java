/*
 * Click handler bound to one type 3 feed card. It passes the item and its flag to the adapter's
 * openPage.
 */
package dalrarel.perks.communication;

import android.view.View;

class CardType3ClickListener implements View.OnClickListener{
    final ComplexRecyclerViewAdapter adapter;
    final FeedItem item;
    
    CardType3ClickListener(ComplexRecyclerViewAdapter adapter, FeedItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public void onClick(View view) {
        // Unlike the other row listeners, this opens the link without logging.
        adapter.openPage(item.getFlag(), item);
    }
}
