/*
 * Passes the end and start times captured by NoticeScheduleListener to PostNotice.submit when the
 * submit button is tapped, end first.
 */
package dalrarel.perks.communication;

import android.view.View;

class NoticeSubmitListener implements View.OnClickListener {
    final NoticeScheduleListener parent;
    final String endTime;
    final String startTime;
    
    NoticeSubmitListener(NoticeScheduleListener parent, String endTime, String startTime) {
        this.parent = parent;
        this.endTime = endTime;
        this.startTime = startTime;
    }
    
    @Override
    public void onClick(View view) {
        parent.notice.submit(endTime, startTime);
    }
}
