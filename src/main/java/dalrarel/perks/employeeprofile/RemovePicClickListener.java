/*
 * Remove option of the image-picking dialog: it shows the default avatar at once and starts
 * RemoveProfileimageService with an empty image.
 */
package dalrarel.perks.employeeprofile;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import dalrarel.perks.R;

class RemovePicClickListener implements View.OnClickListener {
    final PickImageDialog dialog ;
    RemovePicClickListener(PickImageDialog dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Log.e(dialog.profile.logTag, "heheheh");
        // Both images switch to the avatar before the request is sent, so the screen changes even
        // if the server call later fails.
        dialog.profile.backEmployeeImage.setImageDrawable(dialog.getActivity().getResources().getDrawable(R.drawable.avatar));
        dialog.profile.employeeImage.setImageDrawable(dialog.getActivity().getResources().getDrawable(R.drawable.avatar));

        Intent intent = new Intent(dialog.profile, RemoveProfileimageService.class);
        Bundle b = new Bundle();
        // The service sends a value without ".png" or ".jpg" unchanged, so this empty string goes
        // to the server as the new image.
        b.putString("uploadImage","");

        intent.putExtras(b);
        dialog.profile.startService(intent);
        dialog.dismiss();
    }
}
