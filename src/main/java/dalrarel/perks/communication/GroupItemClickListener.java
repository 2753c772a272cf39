/*
 * Keeps PostMessage's selected group ids in step with one group checkbox: a check appends the
 * box's tagged id through the callback and shows the message layout, and an uncheck removes the id
 * and clears the all-selected flag.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class GroupItemClickListener implements View.OnClickListener {
    final GroupRequestCallback parent;
    final CheckBox checkBox;
    
    GroupItemClickListener(GroupRequestCallback parent, CheckBox checkBox) {
        this.parent = parent;
        this.checkBox = checkBox;
    }
    
    @Override
    public void onClick(View v) {
        // CompoundButton toggles its state before it calls the click listener, so isChecked is the
        // state after this tap.
        if (checkBox.isChecked()) {
            Log.e(parent.message.logTag, "item is checked");
            parent.appendGroupId(checkBox.getTag().toString());
            parent.message.layout.setVisibility(View.VISIBLE);
        }
        else {
            Log.e(parent.message.logTag, "Item is unchecked");
            parent.removeGroupId(checkBox.getTag().toString());
            parent.message.allSelected = false;
        }
    }
}
