/*
 * Stores the hour and minute picked in a TimePickerDialog on the OfferDetails screen, then has the
 * screen rewrite its time field.
 */
package dalrarel.perks.offers;

import android.app.TimePickerDialog;
import android.util.Log;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    private final OfferDetails details;

    TimeSetListener(OfferDetails details) {
        this.details = details;
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {

        // The log before the update shows the previous values and the one after shows the new
        // ones.
        Log.d("fooooooo", "time" + details.hour + details.minute + details.amPm);

        details.hour = hour;
        details.minute = minute;
        // amPm is passed on unchanged. Only hour and minute come from the picker, and its hour is
        // in 0 to 23.
        details.updateTimeField(details.hour, details.minute, details.amPm);

        Log.d("fooooooo", "time" + details.hour + details.minute + details.amPm);

    }
}
