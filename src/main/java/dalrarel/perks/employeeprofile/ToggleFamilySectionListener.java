/*
 * Click handler that logs the family layout's visibility, then collapses or expands it depending
 * on its tag and writes the opposite Boolean back, keeping the tag in step with the requested
 * state.
 */
package dalrarel.perks.employeeprofile;

import android.util.Log;
import android.view.View;

/**
 * Toggles the family section. hideFamilyLayout's tag must already hold a Boolean, true meaning
 * expanded. A null tag throws on unboxing.
 */
class ToggleFamilySectionListener implements View.OnClickListener {
    final EmployeeProfile profile;
    ToggleFamilySectionListener(EmployeeProfile profile){
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // The visibility is logged before the toggle, so it shows the state the click starts from.
        Log.d(profile.logTag,"getVisibility"+profile.hideFamilyLayout.getVisibility());
        boolean hideValue = (boolean) profile.hideFamilyLayout.getTag();
        if(hideValue) {
            profile.collapse(profile.hideFamilyLayout);
            profile.hideFamilyLayout.setTag(false);
        } else {
            profile.expand(profile.hideFamilyLayout);
            profile.hideFamilyLayout.setTag(true);
        }
    }
}
