/*
 * Opens CatActivity when its menu row is tapped, through the adapter's context.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.myrewards.CatActivity;

class CatClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    CatClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    /**
     * pos is written only to the error log, and no extras are added, so CatActivity gets nothing
     * from this row.
     */
    public void onClick(View v) {
        Log.e(parent.logTag, "the vlaue of position is three " + pos);

        Log.e("foooooooooo", "hereYo");
        Intent catIntent = new Intent(parent.context, CatActivity.class);
        parent.context.startActivity(catIntent);
    }
}
