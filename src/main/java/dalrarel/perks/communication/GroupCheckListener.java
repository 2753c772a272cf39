/*
 * Keeps the chosen group ids in step with one group check box. The box's state has already changed
 * when the click arrives. Checking adds its tag id; unchecking removes that id and clears
 * allSelected, so the send uses only the picked ids.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class GroupCheckListener implements View.OnClickListener{
    CheckBox cb;
    GroupLoadCallback parent;
    GroupCheckListener(GroupLoadCallback parent,CheckBox c)
    {
        this.parent = parent;
        cb = c;
    }
    public void onClick(View v) {
        if (cb.isChecked()) {
            Log.e(parent.parent.poll.logTag, "item is checked");
            parent.addGroupId(cb.getTag().toString());

        } else {
            Log.e(parent.parent.poll.logTag, "Item is unchecked");
            parent.removeGroupId(cb.getTag().toString());
            parent.parent.allSelected = false;
        }
    }
}
