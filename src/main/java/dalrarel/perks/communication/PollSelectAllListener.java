/*
 * Click handler for the poll's "all" box. It ticks or clears every box in the poll's
 * groupCheckBoxes and writes allSelected and groupIds on the PollSendListener that owns them.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

/**
 * Sets every group box from the "all" box. Checking it copies allGroupIds into groupIds and sets
 * allSelected.
 */
class PollSelectAllListener implements View.OnClickListener{
    PollSendListener parent;
    CheckBox all;
    PollSelectAllListener(PollSendListener parent,CheckBox checkAll)
    {
        this.parent = parent;
        all = checkAll;
    }
    public void onClick(View v) {
        if (all.isChecked())
        {
            // setChecked does not fire the boxes' click listeners, so groupIds is not rebuilt one
            // box at a time.
            for (CheckBox ch : parent.poll.groupCheckBoxes)
            {
                ch.setChecked(true);
            }
            parent.allSelected=true;
            // Both fields now point to the same string; strings are immutable, so a later
            // assignment to either leaves the other unchanged.
            parent.groupIds=parent.allGroupIds;
            Log.d(parent.poll.logTag,"all item is checked mGroupId  "+ parent.groupIds);
        }
        else
        {
            for (CheckBox ch : parent.poll.groupCheckBoxes)
            {
                ch.setChecked(false);
            }
            parent.allSelected=false;
            // Unchecking clears every selection, including boxes ticked one by one before "all".
            parent.groupIds="";
            Log.d(parent.poll.logTag,"all item is unchecked ");
        }
    }
}
