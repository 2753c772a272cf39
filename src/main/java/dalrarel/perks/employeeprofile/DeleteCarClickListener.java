package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import dalrarel.perks.R;

class DeleteCarClickListener implements DialogInterface.OnClickListener {
    final EmployeeProfile activity;
    final View carView;

    DeleteCarClickListener(EmployeeProfile profile, View view) {
        this.activity = profile;
        this.carView = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(activity.logTag, "car id" + carView.getTag().toString());
        com.b.b.r.a(activity).b(activity.getResources().getString(R.string.deleteCar))
                .b("carid", carView.getTag().toString())
                .b("clientid", activity.prefs.getString("ClientId", ""))
                .b("employeeid", activity.prefs.getString("EmployeeId", ""))
                .b("device", activity.getResources().getString(R.string.device))
                .a().a(new DeleteCarCallback(this));
    }
}
