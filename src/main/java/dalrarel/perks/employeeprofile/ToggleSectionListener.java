/*
 * Click handler that toggles the reset-password section, using that view's Boolean tag as its open
 * state.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

class ToggleSectionListener implements View.OnClickListener {
    final EmployeeProfile activity;

    ToggleSectionListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public void onClick(View view) {
        // The tag must already hold a Boolean for the cast. True collapses the section and stores
        // false; false expands it and stores true.
        if ((Boolean) activity.hideResetPassLayout.getTag()) {
            EmployeeProfile.collapse(activity.hideResetPassLayout);
            activity.hideResetPassLayout.setTag(false);
        } else {
            EmployeeProfile.expand(activity.hideResetPassLayout);
            activity.hideResetPassLayout.setTag(true);
        }
    }
}
