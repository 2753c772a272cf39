/*
 * Lets the user choose a gallery image or take a camera photo, preview it, add a caption and send
 * it to groups fetched from the server. onCreate picks gallery or camera from the "whatToDo"
 * extra. That choice goes through the runtime-permission helpers, then the picker or camera
 * intent, and onActivityResult shows the preview. Request codes link the steps: 1 for the gallery
 * pick, 2 for camera capture, 101 and 102 for the permission requests, and 202 for the app
 * settings screen. sendToAll opens the group dialog, and its helper classes receive this activity
 * and work on its package-visible selection fields.
 */
package dalrarel.perks.communication;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import dalrarel.perks.R;

public class PictureActivity extends AppCompatActivity {
    ImageView previewImage;
    EditText captionInput;
    private String cameraImagePath;
    String picturePath;
    /**
     * Package-visible selection state is shared with the dialog listeners and callback, which get
     * this activity as a constructor argument.
     */
    List<CheckBox> groupCheckBoxes = new ArrayList<CheckBox>();
    String logTag = "PictureActivity";
    /**
     * When true, back finishes the activity; when false, back returns from the group list to the
     * caption view.
     */
    boolean isFirstTime = true;
    private Button sendAllButton;
    /**
     * file: URI of the temporary file the camera app writes into, created just before the capture
     * intent starts.
     */
    private Uri photoUri;

    boolean allSelected = false;

    private RelativeLayout captionLayout;

    /**
     * selectedGroupIds, allGroupIds and allSelected are reset on each sendToAll, so every dialog
     * starts empty.
     */
    int selectedCount = 0; // number of selected groups
    String selectedGroupIds = "";
    String allGroupIds = "";
    private String email;
    SharedPreferences prefs;
    String fullName;
    ScrollView scrollView;

    /**
     * Finds a BitmapFactory sample size from bounds already decoded into options. It starts from
     * the smaller rounded side ratio, then raises it until the sampled pixel count is at most
     * twice the requested area. For example, 4000x1000 with a 1000x1000 request gives ratios 1 and
     * 4, so it starts at 1. Then 4,000,000 pixels is more than the 2,000,000 cap, so it moves to
     * 2, and 4,000,000 / 4 = 1,000,000 ends the loop.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        // Images that fit within the requested size keep a sample size of 1 unless the pixel cap
        // below still applies.
        if (originalHeight > reqHeight || originalWidth > reqWidth) {
            int heightRatio = Math.round((float) originalHeight / reqHeight);
            int widthRatio = Math.round((float) originalWidth / reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        // The cap works on total pixels, so a very long thin image is still reduced even when one
        // side already fits.
        float totalPixels = originalWidth * originalHeight;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }


    /**
     * On API 23 and later, the camera opens only when both CAMERA and WRITE_EXTERNAL_STORAGE are
     * granted; below 23 they were granted at install and the camera opens directly.
     */
    private void requestCameraPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check if we have camera permission
            if ((ContextCompat.checkSelfPermission(PictureActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                openCamera();

            } else {
                // No rationale either before the first request or after "never ask again": only
                // the latter goes to the settings dialog.
                if (!prefs.getBoolean("cameraPermissionAsked", false) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA) && ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The check above groups as not-yet-asked OR (both rationales allowed). The
                    // stored cameraPermissionAsked flag tells a first request, where no rationale
                    // shows yet, from "never ask again", where none shows either. Only the second
                    // case falls through to the settings dialog. The answer arrives in
                    // onRequestPermissionsResult under code 102.
                    prefs.edit().putBoolean("cameraPermissionAsked", true).apply();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    //Open Settings
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    // The dialog cannot be dismissed by tapping outside. "Deny" only closes it,
                    // and "Allow" opens the app settings page.
                    builder.setTitle("Allow " + getResources().getString(R.string.app_name) + " access your camera ");
                    builder.setMessage("Without this permission the app is unable to open camera. Are you sure you want to deny this permission ").setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppSettings();
                        }
                    });
                    builder.create().show();

                }
            }
            // If SDK version is less than 23
        } else {
            openCamera();
        }

    }

    private void requestGalleryPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check if we have storage permission
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                Log.d(logTag, " gallery checkSelfPermission ");
                // Same first-request test as for the camera, using its own galleryPermissionAsked
                // flag; the answer comes back under code 101.
                if (!prefs.getBoolean("galleryPermissionAsked", false) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Log.d(logTag, " gallery shouldShowRequestPermissionRationale ");
                    prefs.edit().putBoolean("galleryPermissionAsked", true).apply();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                } else {
                    Log.d(logTag, "if user said 'never ask again ' ");
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle("Allow " + getResources().getString(R.string.app_name) + " access your gallery ");
                    builder.setMessage("Without this permission the app is unable to open gallery. Are you sure you want to deny storage permission").setNegativeButton("Deny", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openAppSettings();
                        }
                    });
                    builder.create().show();

                }
            } else {

                // With READ_EXTERNAL_STORAGE granted, the picker opens for any image type, and its
                // result arrives as request code 1.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 1);
            }
            // If SDK version is less than 23
        } else {
            Log.d(logTag, "<23 ");
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Opens this app's system details page. It starts for a result under 202, so returning lands
     * in onActivityResult.
     */
    final void openAppSettings() {
        Intent appIntent = new Intent();
        appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        appIntent.setData(uri);
        startActivityForResult(appIntent, 202);

    }

    /**
     * Decodes photoPath at a reduced size based on the screen's pixel size. The first pass reads
     * only the bounds, and the second decodes with an integer scale factor.
     */
    public void showScaledImage(ImageView imageView, String photoPath) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int viewWidth = metrics.widthPixels;
        int viewHeight = metrics.heightPixels;

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(photoPath, bmOptions);

        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoWidth / viewWidth, photoHeight / viewHeight);

        // Decode the image file into a Bitmap sized to fill the view
        bmOptions.inJustDecodeBounds = false;
        // The factor is the smaller of two integer divisions. For example, 3000x4000 on a
        // 1080x1920 screen gives min(2, 2) = 2. A photo smaller than the screen gives 0, which
        // BitmapFactory treats as 1, so it is decoded at full size.
        bmOptions.inSampleSize = scaleFactor;
        bmOptions.inPurgeable = true;

        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
        imageView.setImageBitmap(bitmap);
    }


    /**
     * Needs an app that handles ACTION_IMAGE_CAPTURE; without one the user gets a toast and the
     * activity stays open. The file is created first, so the camera has a place to write into.
     */
    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = null;
        // If the file cannot be created, the capture intent is never started and nothing else
        // happens.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
                cameraImagePath = photoFile.getAbsolutePath();
                photoUri = Uri.fromFile(photoFile);
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("Android Debug: ", "Exception: " + e.getMessage());
            }
            if (photoFile != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(cameraIntent, 2);

            }
        } else {
            Toast.makeText(PictureActivity.this, "Camera is not installed", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates a uniquely named empty .jpg in the app's external Pictures directory. createTempFile
     * adds random characters after the timestamp prefix, so two captures in the same second still
     * get separate files.
     */
    public File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return image;
    }


    /**
     * Order matters. The gallery and camera branches need RESULT_OK. Any RESULT_CANCELED reply,
     * including one from the settings screen under 202, finishes the activity before the 202
     * branch is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(logTag, "onActivity result ..req code " + requestCode + " result code " + resultCode + " data " + data);
        // The picked image's file path is looked up through the MediaStore DATA column.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();

            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // Without a cursor (a file URI) the URI's own path is the file.
            if (cursor == null) {
                picturePath = selectedImage.getPath();
            } else {
                // Reads only the first row. A column missing from the provider gives an index of
                // -1.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                picturePath = cursor.getString(columnIndex);
                cursor.close();
            }
            if (picturePath != null && !picturePath.isEmpty()) {
                Log.d(logTag, "picture path " + picturePath);
                // The gallery image is decoded at full size, unlike the camera photo, which goes
                // through showScaledImage.
                previewImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));

            }


        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The captured file is handed to ImageResizeTask and is also previewed here, scaled to
            // the screen.
            new ImageResizeTask(this, false).execute(cameraImagePath);
            showScaledImage(previewImage, cameraImagePath);

        } else if (resultCode == RESULT_CANCELED) {
                // Leaving the picker, the camera or the settings screen without a result closes
                // this screen.
                finish();
        } else if (requestCode == 202) {
            Log.d(logTag, " go to settings " + resultCode + requestCode);
            if (resultCode == Activity.RESULT_OK) {
                Log.d(logTag, "ok ");
            }
        }
    }

    /**
     * Calling finish after super is harmless, because the default back handling already finishes
     * the activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_picture);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        email = this.prefs.getString("EmailM", "");
        String firstName = prefs.getString("FirstNameM", "");
        String lastName = prefs.getString("LastNameM", "");
        fullName = firstName + " " + lastName;

        Log.d(logTag, "i m in " + logTag);

        previewImage = (ImageView) findViewById(R.id.image);

        // The "whatToDo" extra defaults to true, so an intent without it opens the gallery.
        boolean openGallery = getIntent().getBooleanExtra("whatToDo", true);

        if (openGallery) {
            requestGalleryPermission();
        } else {
            requestCameraPermission();
        }
        captionInput = (EditText) findViewById(R.id.caption);
        sendAllButton = (Button) findViewById(R.id.send_all);
        scrollView = (ScrollView) findViewById(R.id.groupSV);
        captionLayout = (RelativeLayout) findViewById(R.id.image_captionRL);

    }

    /**
     * Handles back itself and returns false in both cases. While isFirstTime is false, back brings
     * the caption layout back and hides the group ScrollView instead of leaving.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.i(logTag, "value of frist time 1" +isFirstTime);
            if(isFirstTime != true){
                Log.i(logTag, "value of frist time 2 "+isFirstTime);
                captionLayout.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
            else {
                Log.i(logTag, "value of frist time 3" +isFirstTime);

                finish();
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Permission answers continue the flow from the request helpers. A grant starts the picker
     * (101) or the camera (102), and any denial, or an empty result from a cancelled request,
     * finishes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(logTag, "requestCode " + requestCode + " permissions " + Arrays.toString(permissions) + " grantResults " + Arrays.toString(grantResults));
        switch (requestCode) {
            case 101:      //for gallery
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {

                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 1);

                } else {
                    finish();
                }
                return;
            // Case 102 checks both entries, for camera and storage, because they were requested
            // together.
            case 102:   //for camera
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();

                } else {
                    finish();

                }
                return;
        }
    }


    /**
     * Called from the layout's send button. A blank or whitespace-only caption only shows a toast.
     */
    public void sendToAll(View sendImage) {


        if (captionInput.getText().toString().trim().isEmpty() || captionInput.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(PictureActivity.this,"Please write caption ",Toast.LENGTH_LONG).show();
        } else {

            // Clears the previous dialog's selection before a new list is built.
            selectedGroupIds = "";
            allGroupIds = "";
            allSelected = false;
            Log.d(logTag, "i m in select group button");

            AlertDialog.Builder dialogBox = new AlertDialog.Builder(PictureActivity.this);
            ScrollView mainView = (ScrollView) getLayoutInflater().inflate(R.layout.check_box_layout, null);
            final LinearLayout groupListLayout = (LinearLayout) mainView.findViewById(R.id.abc);
            final CheckBox selectAllBox = (CheckBox) mainView.findViewById(R.id.all);
            final ProgressBar progressBar = (ProgressBar) mainView.findViewById(R.id.progressCBLL);
            // The dialog is shown right away while the group request is still running. The
            // progress bar, the select-all box and the group list layout go to GroupListCallback,
            // which gets the reply.
            progressBar.setVisibility(View.VISIBLE);
            // SelectAllCheckListener gets this activity and the select-all box it handles.
            selectAllBox.setOnClickListener(new SelectAllCheckListener(this, selectAllBox));

            // Asks getGroup for the groups available to this employee and client. The reply is
            // parsed as a JSON object.
            Ion.with(PictureActivity.this)

                    .load(getResources().
                            getString(R.string.getGroup)
                    )
                    .setBodyParameter(

                            "clientid",

                            prefs.getString("ClientId", "")

                    )
                    .setBodyParameter(

                            "userid",

                            prefs.getString("EmployeeId", "")

                    )
                    .setBodyParameter("device", getResources().getString(R.string.device))
                    .asJsonObject()
                    .setCallback(new GroupListCallback(this, progressBar, selectAllBox, groupListLayout));

            // The "Send" button hands off to SendMessageDialogListener, which works from this
            // activity's selection fields.
            dialogBox.setTitle("Please Select Group")

                    .setPositiveButton("   Send   ", new SendMessageDialogListener(this));
            dialogBox.setView(mainView);
            dialogBox.create().show();
        }
    }

}
