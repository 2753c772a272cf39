/*
 * Opens the date picker dialog owned by OfferDetails when the view is touched. Returning false
 * passes the event on to the view's own handling.
 */
package dalrarel.perks.offers;

import android.view.MotionEvent;
import android.view.View;

class DateDialogTouchListener implements View.OnTouchListener {
	final OfferDetails details;

	DateDialogTouchListener(OfferDetails details) {
		this.details = details;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		details.datePickerDialog.show();

		return false;
	}

}
