/*
 * Gesture callback whose only override returns true on single tap-up, so the detector in
 * RecyclerItemTouchListener reports each completed tap as handled.
 */
package dalrarel.perks.Utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final RecyclerItemTouchListener recyclerListener;

    TapGestureListener(RecyclerItemTouchListener pRecyclerItemTouchListener){
        this.recyclerListener = pRecyclerItemTouchListener;
    }


    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return true;
    }
}
