/*
 * Gallery option of the image-picking dialog: it closes the dialog, then asks the profile screen
 * for gallery access.
 */
package dalrarel.perks.employeeprofile;

import android.view.View;

class FromGalleryClickListener implements View.OnClickListener{

    final PickImageDialog dialog;
    FromGalleryClickListener(PickImageDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog.profile.requestGalleryAccess();

    }
}
