/*
 * Dialog button handler that only dismisses the dialog; the click does not use the EmployeeProfile
 * reference it keeps.
 */
package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;

    DismissDialogListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
