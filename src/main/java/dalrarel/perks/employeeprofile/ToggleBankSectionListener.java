/*
 * Click handler that collapses or expands EmployeeProfile's bank layout according to its Boolean
 * tag, then stores the opposite value so the next click does the reverse.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

/**
 * Same toggle for the bank section. hideBankLayout's tag must be a Boolean before the first click.
 */
class ToggleBankSectionListener implements View.OnClickListener{
    final EmployeeProfile profile;
    ToggleBankSectionListener(EmployeeProfile profile){
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        // A non-Boolean tag fails the cast, and a null one fails on unboxing.
        boolean hideValue = (boolean) profile.hideBankLayout.getTag();
        if(hideValue) {
            profile.collapse(profile.hideBankLayout);
            profile.hideBankLayout.setTag(false);
        } else {
            profile.expand(profile.hideBankLayout);
            profile.hideBankLayout.setTag(true);
        }
    }
}
