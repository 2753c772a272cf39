package dalrarel.perks.thoughtpager;

import android.support.v4.app.ac;
import android.support.v4.app.an;
import android.support.v4.app.s;
import android.util.Log;

import java.util.List;

/**
 * Serves fragments straight from the list it was given. The count follows the list size, so every
 * change to the list needs a notify afterwards.
 */
public class ThoughtPageAdapter extends an {

    private List thoughts;
    String logTag = "ThoughtPageAdapter";

    public ThoughtPageAdapter(ac fm,List thoughtsList) {
        super(fm);
        thoughts=thoughtsList;
    }

    @Override
    public s a(int position) {
        Log.e(logTag, "the position of the current adapter is " + position);
        // Every list element must be a fragment, or this cast fails.
        return (s) thoughts.get(position);
    }

    @Override
    public int b() {
        return thoughts.size();
    }
}
