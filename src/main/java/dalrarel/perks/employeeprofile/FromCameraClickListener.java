/*
 * Camera option of the image-picking dialog: it closes the dialog, then asks the profile screen
 * for camera access.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

class FromCameraClickListener implements View.OnClickListener {
    final PickImageDialog dialog;
    FromCameraClickListener(PickImageDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.profile.requestCameraAccess();
    }
}
