/*
 * Negative button of the call-permission dialog. It dismisses the dialog and then finishes
 * EmployeeDetailPage, so the detail page closes as well.
 */
package dalrarel.perks.contactlist;

import android.content.DialogInterface;

class DenyPermissionClickListener implements DialogInterface.OnClickListener {
    final EmployeeDetailPage page;

    DenyPermissionClickListener(EmployeeDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        page.finish();
    }
}
