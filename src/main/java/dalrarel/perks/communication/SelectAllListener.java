/*
 * Select-all for the message screen: it checks or clears every group checkbox, replaces groupIds
 * with the full list or an empty string, and updates the all-selected flag. The message layout is
 * shown either way.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class SelectAllListener implements View.OnClickListener {
    final PostMessage message;
    final CheckBox checkBox;
    
    SelectAllListener(PostMessage message, CheckBox checkBox) {
        this.message = message;
        this.checkBox = checkBox;
    }
    
    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            // Calling setChecked in code does not trigger click listeners, so
            // GroupItemClickListener leaves groupIds alone during this loop.
            for (CheckBox cb : message.checkBoxes) cb.setChecked(true);

            message.allSelected = true;
            message.groupIds = message.allGroupIds;
            Log.e(message.logTag, " all item is checked mGroupId " + message.groupIds);
            message.layout.setVisibility(View.VISIBLE);
        }
        else {
            for (CheckBox cb : message.checkBoxes) cb.setChecked(false);

            message.allSelected = false;
            message.groupIds = "";
            Log.e(message.logTag, "all Item is unchecked");
            message.layout.setVisibility(View.VISIBLE);
        }
    }
}
