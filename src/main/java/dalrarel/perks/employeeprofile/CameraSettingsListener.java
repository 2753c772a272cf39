/*
 * Dialog button handler that calls EmployeeProfile.openAppSettings on any click, ignoring the
 * dialog and which button was pressed.
 */
package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;

class CameraSettingsListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;

    CameraSettingsListener(EmployeeProfile employeeProfile) {
        activity = employeeProfile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
