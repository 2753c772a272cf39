/*
 * Opens the Card screen when a menu row is tapped, using the adapter's context to start it.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.card.Card;

class CardClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    CardClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    /**
     * pos reaches only the debug log, and the started Intent has no extras.
     */
    public void onClick(View view) {
        Log.d(parent.logTag, "the value of position is n nine" + pos);
        Intent cardIntent = new Intent(parent.context, Card.class);
        parent.context.startActivity(cardIntent);
    }
}
