/*
 * Mirrors one group checkbox on the notice screen into PostNotice's selected ids: a check appends
 * the tagged id and shows the submit button, and an uncheck removes the id and clears the
 * all-selected flag.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class NoticeItemClickListener implements View.OnClickListener {
    final NoticeRequestCallback parent;
    final CheckBox checkBox;
    
    NoticeItemClickListener(NoticeRequestCallback parent, CheckBox checkBox) {
        this.parent = parent;
        this.checkBox = checkBox;
    }
    
    @Override
    public void onClick(View view) {
        // The checkbox has already toggled when this runs, so the state read here is the new one.
        if (checkBox.isChecked()) {
            Log.e(parent.notice.logTag, "item is checked");
            parent.appendGroupId(checkBox.getTag().toString());
            parent.notice.submitButton.setVisibility(View.VISIBLE);
        }
        else {
            Log.e(parent.notice.logTag, "Item is unchecked");
            parent.removeGroupId(checkBox.getTag().toString());
            parent.notice.allSelected = false;
        }
    }
}
