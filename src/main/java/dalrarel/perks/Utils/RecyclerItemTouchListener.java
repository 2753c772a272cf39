/*
 * Turns taps on RecyclerView rows into OnItemClickListener calls. Touch events reach a
 * GestureDetector, and when it reports a tap over a child view, the listener receives that view
 * and its adapter position.
 */
package dalrarel.perks.Utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener{

    private OnItemClickListener listener;
    GestureDetector gestureDetector;

    public RecyclerItemTouchListener(Context pContext, OnItemClickListener listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(pContext, new TapGestureListener(this));
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean flag) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        boolean valid = false;
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Because && short-circuits, the detector sees an event only when a child is under the
        // touch and a listener is set; returning true intercepts the gesture for the RecyclerView.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(e))
        {
            // getChildAdapterPosition may return RecyclerView.NO_POSITION (-1) for a view without
            // a current adapter position, and that value is passed on unchanged.
            listener.onItemClick(childView, rv.getChildAdapterPosition(childView));
            valid = true;
            return valid;
        }
        return valid;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }
}
