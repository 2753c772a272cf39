/*
 * Forwards a tapped feed image's item and its flag to the adapter's openPage.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ComplexRecyclerViewAdapter parent;
    final FeedItem item;

    /**
     * The item is captured at construction, so each tap forwards that same item.
     */
    ImageClickListener(ComplexRecyclerViewAdapter parent, FeedItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Log.d(parent.logTag, "image click 0");
        // The whole FeedItem is passed along with its flag.
        parent.openPage(item.getFlag(), item);
    }
}
