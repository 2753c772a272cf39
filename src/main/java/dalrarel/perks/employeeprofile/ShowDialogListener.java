package dalrarel.perks.employeeprofile;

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
        pickImageDialog.a(1, R.style.myCustomDialog);
        pickImageDialog.a(activity.f(), "gorc");
    }
}
