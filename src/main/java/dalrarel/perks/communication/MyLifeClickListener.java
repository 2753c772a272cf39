package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.mylifeatmahle.GetMyLifeAtDalrarel;

/**
 * Opens GetMyLifeAtDalrarel for one menu row; pos is only logged, and the extra is the only thing
 * passed on.
 */
class MyLifeClickListener implements View.OnClickListener {
    final MenuRecyclerViewAdapter parent;
    final int pos;

    MyLifeClickListener(MenuRecyclerViewAdapter parent, int pos) {
        this.parent = parent;
        this.pos = pos;
    }

    public void onClick(View view) {
        Log.d(parent.logTag, "the value of  position is seventeen " + pos);

        Intent myLifeIntent = new Intent(parent.context, GetMyLifeAtDalrarel.class);
        // Keep this extra's key and value in step with what GetMyLifeAtDalrarel reads.
        myLifeIntent.putExtra("MyLifeAtDalrarel", "activityMyLifeAtDalrarel");
        parent.context.startActivity(myLifeIntent);
    }
}
