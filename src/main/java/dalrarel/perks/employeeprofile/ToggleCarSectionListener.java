/*
 * Click handler that collapses inflateCarLayout when its tag is true, expands it when false, and
 * flips the tag to match.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

/**
 * Same toggle for the car list. inflateCarLayout's tag must be a Boolean set before the first
 * click. true collapses it.
 */
class ToggleCarSectionListener implements View.OnClickListener {
    final EmployeeProfile profile;
    ToggleCarSectionListener(EmployeeProfile profile){
        this.profile = profile;
    }
    @Override
    public void onClick(View v) {
        boolean hideValue = (boolean) profile.inflateCarLayout.getTag();
        if(hideValue) {
            profile.collapse(profile.inflateCarLayout);
            // The tag is written only after collapse or expand is called, so it always records the
            // state just requested.
            profile.inflateCarLayout.setTag(false);
        } else {
            profile.expand(profile.inflateCarLayout);
            profile.inflateCarLayout.setTag(true);
        }
    }
}
