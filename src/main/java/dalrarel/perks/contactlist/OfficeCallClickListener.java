/*
 * Forwards a tap on the office-number icon to EmployeeDetailPage.numberCall, which reads the
 * number from the icon's tag.
 */
package dalrarel.perks.contactlist;

import android.view.View;

class OfficeCallClickListener implements View.OnClickListener {
    final EmployeeDetailPage page;

    OfficeCallClickListener(EmployeeDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.numberCall( v);
    }
}
