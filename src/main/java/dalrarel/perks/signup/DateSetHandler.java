/*
 * Turns a picked date into dd-MM-yyyy text and writes it to the SignUp field that pickerTarget
 * selects.
 */
package dalrarel.perks.signup;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetHandler implements DatePickerDialog.OnDateSetListener {
	final SignUp signUp;

	DateSetHandler(SignUp signUp) {
		this.signUp = signUp;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
		// Picker months start at 0, so month 0 and day 7 become "07-01-" before the four-digit
		// year.
		String date = String.format("%02d",dayOfMonth)+"-"+String.format("%02d",(monthOfYear+1))+"-"+String.format("%04d", year);
		signUp.setDateField(signUp.pickerTarget, date);
									
	}

}
