/*
 * Dialog button handler that cancels the dialog, which, unlike dismiss, also triggers any cancel
 * listener set on it.
 */
package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;

    CancelDialogListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
