/*
 * Opens the time picker dialog owned by OfferDetails when the view is touched. It logs that
 * activity's hour, minute and amPm values as they stand at that moment. Returning false passes the
 * event on to the view's own handling.
 */
package dalrarel.perks.offers;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TimeDialogTouchListener implements View.OnTouchListener {
	final OfferDetails details;

	TimeDialogTouchListener(OfferDetails details) {
		this.details = details;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		details.timePickerDialog.show();
		Log.d(details.tag, "time hour" + details.hour);
		Log.d(details.tag, "time mMInute" + details.minute);
		Log.d(details.tag, "time mAmPm" + details.amPm);
		return false;
	}

}
