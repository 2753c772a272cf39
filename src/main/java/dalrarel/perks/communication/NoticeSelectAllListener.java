/*
 * Checks or clears every group checkbox on the notice screen from one select-all box. It sets
 * groupIds to the full list or an empty string and sets the all-selected flag to match.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

class NoticeSelectAllListener implements View.OnClickListener {
    final PostNotice notice;
    final CheckBox checkBox;
    
    NoticeSelectAllListener(PostNotice notice, CheckBox checkBox) {
        this.notice = notice;
        this.checkBox = checkBox;
    }
    
    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            // setChecked does not fire click listeners, so the per-group NoticeItemClickListeners
            // do not also edit groupIds here.
            for (CheckBox cb : notice.checkBoxes) {
                cb.setChecked(true);
            }

            notice.allSelected = true;
            notice.groupIds = notice.allGroupIds;
            Log.e(notice.logTag, " all item is checked mgroupId " + notice.groupIds);
        }
        else {
            for (CheckBox cb : notice.checkBoxes) {
                cb.setChecked(false);
            }

            notice.allSelected = false;
            notice.groupIds = "";
            Log.e(notice.logTag, "all Item is unchecked");
        }
    }
}
