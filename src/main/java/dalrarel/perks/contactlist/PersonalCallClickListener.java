/*
 * Forwards a tap on the personal-number icon to EmployeeDetailPage.numberCall, which dials the
 * number stored in the icon's tag.
 */
package dalrarel.perks.contactlist;

import android.view.View;

class PersonalCallClickListener implements View.OnClickListener {
    final EmployeeDetailPage page;

    PersonalCallClickListener(EmployeeDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.numberCall( v);
    }
}
