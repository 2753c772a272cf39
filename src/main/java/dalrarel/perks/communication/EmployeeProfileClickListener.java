/*
 * Opens the employee profile screen from a menu icon. Only the adapter's context is needed to
 * start EmployeeProfile, which gets no extras, and the position is only logged.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.employeeprofile.EmployeeProfile;

class EmployeeProfileClickListener implements View.OnClickListener {
    private final MenuRecyclerViewAdapter adapter;
    private final int position;

    EmployeeProfileClickListener(MenuRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Log.d(adapter.logTag, "the value of  position is five " + position);
        // No item data is passed, so every tap opens the same screen whatever the position.
        Intent profileIntent = new Intent(adapter.context, EmployeeProfile.class);
        adapter.context.startActivity(profileIntent);
    }
}
