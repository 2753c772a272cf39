package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;

class EmployeeProfileRetryListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;

    EmployeeProfileRetryListener(EmployeeProfile employeeProfile) {
        activity = employeeProfile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAppSettings();
    }
}
