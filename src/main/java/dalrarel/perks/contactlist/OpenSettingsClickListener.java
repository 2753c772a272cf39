/*
 * Positive button of the call-permission dialog. It opens this app's system settings page through
 * EmployeeDetailPage.openAppSettings so CALL_PHONE can be granted there.
 */
package dalrarel.perks.contactlist;

import android.content.DialogInterface;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final EmployeeDetailPage page;

    OpenSettingsClickListener(EmployeeDetailPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.openAppSettings();
    }
}
