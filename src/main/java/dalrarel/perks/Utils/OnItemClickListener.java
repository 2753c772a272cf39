package dalrarel.perks.Utils;

import android.view.View;

/**
 * Called with the tapped child view and the position the touch listener looked up for it.
 */
public interface OnItemClickListener {

    // just a single-method interface that can be used to notify another object of our click events.

    public void onItemClick(View view, int position);
}
