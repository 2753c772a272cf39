/*
 * Dialog button handler that dismisses the dialog without cancelling it, so any cancel listener on
 * the dialog is not triggered.
 */
package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;

class CancelableDismissListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;

    CancelableDismissListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
