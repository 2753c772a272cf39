/*
 * Keeps a text view in step with a DatePicker, writing each newly chosen date as day/month/year.
 */
package dalrarel.perks.offers;

import android.widget.DatePicker;
import android.widget.TextView;

public class DateChangedListener implements DatePicker.OnDateChangedListener{
	TextView dateView;

	DateChangedListener(TextView dateView) {
		this.dateView = dateView;
	}

	@Override
	public void onDateChanged(DatePicker picker, int year, int monthOfYear,
			int day) {
		// DatePicker months run from 0 to 11, so monthOfYear 0 is shown as month 1.
		dateView.setText(day + "/" + (monthOfYear + 1) + "/" + year);

	}

}
