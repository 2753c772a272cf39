/*
 * Dialog button handler that posts a delete-car form to the URL in R.string.deleteCar, with
 * DeleteCarCallback handling the reply.
 */
package dalrarel.perks.employeeprofile;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.koushikdutta.ion.Ion;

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
        // The car view's tag carries the car id and must be set, since toString is called on it
        // here and again for the body.
        Log.d(activity.logTag, "car id" + carView.getTag().toString());
        // Client and employee ids come from preferences and are empty if absent; the device value
        // comes from resources.
        Ion.with(activity).load(activity.getResources().getString(R.string.deleteCar))
                .setBodyParameter("carid", carView.getTag().toString())
                .setBodyParameter("clientid", activity.prefs.getString("ClientId", ""))
                .setBodyParameter("employeeid", activity.prefs.getString("EmployeeId", ""))
                .setBodyParameter("device", activity.getResources().getString(R.string.device))
                .asJsonObject().setCallback(new DeleteCarCallback(this));
    }
}
