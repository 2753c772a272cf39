/*
 * Writes the date chosen in a DatePickerDialog into the given text field, formatted with the
 * screen's dateFormat.
 */
package dalrarel.perks.offers;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;

    class DateSetListener implements DatePickerDialog.OnDateSetListener {

        private final OfferDetails details;
        private final EditText dateField;

        DateSetListener(OfferDetails details, EditText dateField) {
            this.details = details;
            this.dateField = dateField;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // getInstance() starts from now, and set() replaces only year, month and day.
            // monthOfYear is zero-based like Calendar's, so 2 means March and needs no adjustment.
            Calendar c = Calendar.getInstance();
            c.set(year, monthOfYear, dayOfMonth);
            dateField.setText(details.dateFormat.format(c.getTime()));
        }
    }
