package dalrarel.perks.employeeprofile;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dalrarel.perks.R;

/**
 * Offers gallery, camera or removal of the profile picture. The profile screen comes through the
 * constructor rather than arguments, which the ValidFragment check flags, hence the suppression.
 * When the framework re-creates the dialog through the empty constructor, its activity is the
 * profile screen.
 */
@SuppressLint("ValidFragment")
public class PickImageDialog extends DialogFragment {
    TextView fromGalleryView;
    TextView fromCameraView;
    TextView removePicView;
    EmployeeProfile profile;
    public PickImageDialog(){
    }
    public PickImageDialog(EmployeeProfile profile){
        super();
        this.profile = profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (profile == null) {
            profile = (EmployeeProfile) getActivity();
        }
        View view =  inflater.inflate(R.layout.pick_capture_dialog,container,false);
        fromGalleryView = (TextView)view.findViewById(R.id.fromgallery);
        fromCameraView = (TextView)view.findViewById(R.id.fromcamera);
        removePicView = (TextView)view.findViewById(R.id.remove_pic);
        removePicView.setOnClickListener(new RemovePicClickListener(this));
        fromGalleryView.setOnClickListener(new FromGalleryClickListener(this));
        fromCameraView.setOnClickListener(new FromCameraClickListener(this));

        return view;
    }
    /**
     * Sizes the dialog window to full screen width, with height fitted to its content. The step is
     * skipped when getDialog() returns null.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);


        }
    }
}
