/*
 * Dialog button handler that calls the EmployeeProfile's openAppSettings whenever it is pressed,
 * whichever button index it is attached to.
 */
package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;

class EmployeeProfileConfirmListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;

    EmployeeProfileConfirmListener(EmployeeProfile employeeProfile) {
        activity = employeeProfile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
