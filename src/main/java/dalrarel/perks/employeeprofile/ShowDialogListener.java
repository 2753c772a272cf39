/*
 * Click handler that builds a PickImageDialog for the EmployeeProfile, gives it the untitled
 * myCustomDialog style and shows it through the support fragment manager under the tag "gorc".
 */
package dalrarel.perks.employeeprofile;

import android.support.v4.app.DialogFragment;
import android.view.View;

import dalrarel.perks.R;

class ShowDialogListener implements View.OnClickListener {
    final EmployeeProfile activity;

    ShowDialogListener(EmployeeProfile profile) {
        activity = profile;
    }

    @Override
    public void onClick(View view) {
        PickImageDialog pickImageDialog = new PickImageDialog(activity);
        // setStyle has to come before show, since the style is applied when the dialog is created.
        pickImageDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.myCustomDialog);
        pickImageDialog.show(activity.getSupportFragmentManager(), "gorc");
    }
}
