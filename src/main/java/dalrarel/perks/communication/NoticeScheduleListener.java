/*
 * Checks the notice text and the chosen duration, then sets up the submit step. When title and
 * content are filled in and the day, hour and minute spinners are not all zero, it takes the start
 * time as now and the end time as now plus that duration. It then shows the group layout and
 * submit button, locks the spinners, and binds a NoticeSubmitListener that carries both times.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class NoticeScheduleListener implements View.OnClickListener {
    final PostNotice notice;
    final Spinner daySpinner;
    final Spinner hourSpinner;
    final Spinner minuteSpinner;
    final LinearLayout layout;
    
    NoticeScheduleListener(PostNotice notice, Spinner daySpinner, Spinner hourSpinner,
                           Spinner minuteSpinner, LinearLayout layout) {
        this.notice = notice;
        this.daySpinner = daySpinner;
        this.hourSpinner = hourSpinner;
        this.minuteSpinner = minuteSpinner;
        this.layout = layout;
    }
    
    @Override
    public void onClick(View view) {
    
        Log.d(notice.logTag, "title " + notice.titleField.getText().toString().trim() + " content " + notice.contentField.getText().toString().trim());
        // Both fields are trimmed first, so text made only of spaces counts as empty.
        if (notice.contentField.getText().toString().trim().isEmpty() || notice.titleField.getText().toString().trim().isEmpty()) {
            Toast.makeText(notice.getApplicationContext(), "Please Enter The Notice First", Toast.LENGTH_LONG).show();
        }
        else {
            Calendar calendar = Calendar.getInstance();
            // The pattern uses a 24-hour clock, and both times use the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentDateAndTime = simpleDateFormat.format(calendar.getTime());
            Log.d(notice.logTag, "curent date n time " + currentDateAndTime);

            // Each spinner item must be integer text, since parseInt throws otherwise. With 1 day,
            // 2 hours and 30 minutes, a start of 10:15:00 becomes 12:45:00 on the next day.
            calendar.add(Calendar.DATE, Integer.parseInt(daySpinner.getSelectedItem().toString()));
            calendar.add(Calendar.HOUR, Integer.parseInt(hourSpinner.getSelectedItem().toString()));
            calendar.add(Calendar.MINUTE, Integer.parseInt(minuteSpinner.getSelectedItem().toString()));
            Date resultdate = calendar.getTime();
            String formattedTime = simpleDateFormat.format(resultdate);
            Log.d(notice.logTag, "formatted time " + formattedTime);
            Log.d(notice.logTag, "value of day  " + daySpinner.getSelectedItem().toString());
            Log.d(notice.logTag, "value of hours " + hourSpinner.getSelectedItem().toString());
            Log.d(notice.logTag, "value of min " + minuteSpinner.getSelectedItem().toString());

            int day = Integer.parseInt(daySpinner.getSelectedItem().toString());
            int hour = Integer.parseInt(hourSpinner.getSelectedItem().toString());
            int min = Integer.parseInt(minuteSpinner.getSelectedItem().toString());

            // The end time is already computed but goes unused when all three values are zero,
            // since it would equal the start.
            if (day == 0 && hour == 0 && min == 0) {
                Log.e(notice.logTag, "teeno ki value zero h " + day + " " + hour + " " + min);
                Toast.makeText(notice, "Please set Duration", Toast.LENGTH_LONG).show();
            }
            else {
                Log.d(notice.logTag, "visible");
                notice.layout.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                notice.submitButton.setVisibility(View.VISIBLE);

                // Locking the spinners keeps the duration on screen equal to the one captured for
                // submit.
                daySpinner.setEnabled(false);
                hourSpinner.setEnabled(false);
                minuteSpinner.setEnabled(false);

                // Both times are fixed at this click, not at submit, and are passed end first to
                // match NoticeSubmitListener's constructor order.
                notice.submitButton.setOnClickListener(new NoticeSubmitListener(this, formattedTime, currentDateAndTime));
            }
        }
    }
}
