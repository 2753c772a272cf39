/*
 * Tapping a row's time text opens the details screen for the bound post, through the adapter's
 * openDetails.
 */
package dalrarel.perks.employeerecognition;

import android.view.View;

class TimeClickListener implements View.OnClickListener {
    final RecognisedEmployeesAdapter adapter;
    final RecognitionPost item;

    TimeClickListener(RecognisedEmployeesAdapter adapter, RecognitionPost item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.adapter.openDetails(this.item);
    }
}
