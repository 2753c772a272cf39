/*
 * Shows the signed-in employee's profile from values in the "MyProfile" preferences, and fills the
 * car, bank and family sections from one Ion request whose reply goes to
 * EmployeeProfileResponseListener. Collapsible sections use the static expand and collapse helpers
 * and start with a false Boolean tag. A new picture comes from the gallery (permission code 101,
 * result code 1) or the camera (102, result code 2), and onActivityResult hands it to an upload
 * service. The editors are started with the current values as extras, and this screen finishes
 * itself each time. Password reset checks the typed current password against a stored SHA-256
 * digest before posting the change.
 */
package dalrarel.perks.employeeprofile;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dalrarel.perks.Login;
import dalrarel.perks.R;
import dalrarel.perks.communication.FullImage;
import dalrarel.perks.navigationdrawr.ContactUs;
import dalrarel.perks.navigationdrawr.ReferMerchant;

/**
 * Implements OnClickListener only for the refer-merchant and contact rows; other click handling
 * goes through separate listener objects and the public methods that take a View.
 */
public class EmployeeProfile extends AppCompatActivity implements View.OnClickListener {
    String logTag = "EmployeeProfile";
    TextView spouseNameView, fatherNameView, motherNameView, childrenView, cardNameView, ifscView, bankNameView, bankAccView;
    EditText oldPassEdit, newPassEdit, confirmPassEdit;
    LinearLayout hideFamilyLayout, hideBankLayout, bankCredentialsLayout, familyCredentialsLayout, hideResetPassLayout, inflateCarLayout,
            noBankLayout, noFamilyLayout;
    private LinearLayout referMerchantLayout, contactBenLayout;
    ImageView employeeImage, backEmployeeImage, expandImage;
    final List items = new ArrayList();
    /**
     * Bank and family values handed to the editors as extras; they are package-visible and none of
     * this class's own methods assign them, so until something sets them the extras carry null.
     */
    String spouseName, fatherName, motherName, children, bankName, cardHolderName, accountNo, ifscCode;
    private ListView redeemList;
    SharedPreferences prefs;
    /**
     * Holds the gallery file path after a pick, or the Base64 text of the camera thumbnail after a
     * capture; both reach the upload service under the same extra.
     */
    String picturePath;

    /**
     * Passes the text under "uploadImage", so the service receives either a file path (gallery) or
     * Base64 image data (camera) in the same key.
     */
    private void startImageUploadService(String pathToFile) {
        Intent intent = new Intent(this, RemoveProfileimageService.class);
        Bundle bundle = new Bundle();
        bundle.putString("uploadImage", pathToFile);
        intent.putExtras(bundle);
        startService(intent);
    }

    /** SHA-256 of the password in hex: "PasswordM" holds this, never the password itself. */
    public static String passwordDigest(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            // Encodes as UTF-8 before hashing so one password gives one digest on every device;
            // each of the 32 digest bytes becomes two lowercase hex digits, 64 characters in all,
            // with a negative byte such as -1 written as "ff".
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm on the platform, so this branch is not expected; it
            // is rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    public static void collapse(final View v) {
        // The current on-screen height is the starting point of the collapse.
        final int initialHeight = v.getMeasuredHeight();
        Animation a = new CollapseAnimation(v, initialHeight);
        // Three milliseconds per density-independent pixel, truncated before multiplying: 300 px
        // at density 2.0 is 150 dp, giving 450 ms, so taller sections take longer at the same
        // speed.
        int durationMills = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) * 3;
        a.setDuration(durationMills);
        v.startAnimation(a);
    }

    public static void expand(final View v) {
        // Measures first to learn the height the view wants before it is shrunk.
        v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int targtetHeight = v.getMeasuredHeight();
        // Height is forced to 0 before the view becomes visible, so it does not flash at full size
        // before ExpandAnimation grows it toward the measured height.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        Animation a = new ExpandAnimation(v, targtetHeight);
        // Same 3 ms per dp rule as collapse, so one section opens and closes at the same speed.
        int durationMillis = (int) (targtetHeight / v.getContext().getResources().getDisplayMetrics().density) * 3;
        a.setDuration(durationMillis);
        v.startAnimation(a);
    }

    /**
     * Package-visible entry into the gallery flow; all permission handling lives in
     * pickImageFromGallery.
     */
    final void requestGalleryAccess() {
        pickImageFromGallery();
    }

    private void pickImageFromGallery() {
        // Below Android 6.0 the storage permission is granted at install, so the picker opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // No rationale either before the first request or after "never ask again": only
                // the latter goes to the settings dialog.
                if (!getPreferences(MODE_PRIVATE).getBoolean("galleryAsked", false) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // Written before asking so that after a permanent denial the next tap reaches
                    // the settings dialog. getPreferences uses a file private to this activity,
                    // separate from "MyProfile", so logout does not reset it.
                    getPreferences(MODE_PRIVATE).edit().putBoolean("galleryAsked", true).apply();
                    // The answer arrives in onRequestPermissionsResult under 101, which opens the
                    // picker only on a grant.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // Not cancelable, so the dialog closes only through Deny or Allow.
                    builder.setCancelable(false).setTitle("Allow " + getResources().getString(R.string.app_name) + " to access your gallery ? ").setMessage("Without this permission the app is unable to open Phone Gallery. Are you sure you want to " + "deny this permission" + " ?").
                            setNegativeButton("Deny", new CancelableDismissListener(this)).setPositiveButton("Allow", new EmployeeProfileConfirmListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
                pickPhotoIntent.setType("image/*");
                // Request code 1 routes the picked image to the gallery branch of
                // onActivityResult.
                startActivityForResult(pickPhotoIntent, 1);
            }
        } else {
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
            pickPhotoIntent.setType("image/*");
            startActivityForResult(pickPhotoIntent, 1);
        }
    }

    /**
     * Opens this app's page in system settings, named by a package: URI, where a permanently
     * denied permission can still be granted by hand.
     */
    final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }


    /**
     * Package-visible entry into the camera flow; openCamera does the permission checks.
     */
    final void requestCameraAccess() {
        openCamera();
    }

    private void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // No rationale either before the first request or after "never ask again": only
                // the latter goes to the settings dialog.
                if (!getPreferences(MODE_PRIVATE).getBoolean("cameraAsked", false) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    // Same asked-flag scheme as the gallery flow, under its own key so the two
                    // permissions are tracked apart.
                    getPreferences(MODE_PRIVATE).edit().putBoolean("cameraAsked", true).apply();
                    // The answer arrives in onRequestPermissionsResult under 102, which starts the
                    // capture only on a grant.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 102);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false).setTitle("Allow " + getResources().getString(R.string.app_name) + " to access your camera ").
                            setNegativeButton("Deny", new DismissDialogListener(this)).setPositiveButton("Allow", new CameraSettingsListener(this));
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            } else {
                Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // Request code 2 routes the capture to the camera branch of onActivityResult.
                startActivityForResult(intent, 2);
            }
        } else {
            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, 2);
        }
    }

    public String encodeBitmapToBase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored; the whole encoded image is held in
        // memory as bytes before Base64.
        image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] b = baos.toByteArray();
        // Base64.DEFAULT breaks the output into lines, so the resulting text contains newline
        // characters.
        String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        return imageEncoded;
    }


    public void addCar(View view) {
        // The profile is finished rather than left beneath AddCar in the back stack.
        startActivity(new Intent(this, AddCar.class));
        finish();
    }

    public void deleteCar(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The tapped view goes to DeleteCarClickListener with the activity so the confirm step
        // works on that row.
        builder.setMessage("Do you want to delete your Car Details?").setCancelable(false).setPositiveButton("Confirm", new DeleteCarClickListener(this, view))
                .setNegativeButton("NO", new CancelDialogListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void editCar(View view) {
        // The tag must be a String[] with at least five entries: id, manufacturer, registration
        // number, model name and owner name at indexes 0 to 4. A shorter non-empty array throws
        // ArrayIndexOutOfBoundsException; an empty one leaves every value as an empty string.
        String[] tagArray = (String[]) view.getTag();
        Log.d(logTag, "car values" + tagArray.toString());
        Intent intent = new Intent(this, EditCar.class);
        String carId = "", manufacture = "", carModelName = "", registrationNo = "", ownerName = "";
        for (int i = 0; i < tagArray.length; i++) {
            carId = tagArray[0];
            Log.d(logTag, "car id " + carId);
            manufacture = tagArray[1];
            Log.d(logTag, "manufacture name" + manufacture);
            // Index 3 holds the model name and index 2 the registration, the reverse of the order
            // the extras are put below.
            carModelName = tagArray[3];
            Log.d(logTag, "car name " + carModelName);
            registrationNo = tagArray[2];
            Log.d(logTag, "registration no" + registrationNo);
            ownerName = tagArray[4];
            Log.d(logTag, "owner name " + ownerName);
            Log.d(logTag, "values of car for edit " + carId + " id" + manufacture + " manufacturer" + carModelName +
                    "car name " + registrationNo + " registration number " + ownerName + " owner name ");
        }
        intent.putExtra("carId", carId);
        intent.putExtra("manufacturer", manufacture);
        intent.putExtra("carname", carModelName);
        // Extra keys, including the spelling "regestrationNumber", are what EditCar has to look
        // up.
        intent.putExtra("regestrationNumber", registrationNo);
        intent.putExtra("ownerName", ownerName);
        startActivity(intent);
        finish();
    }

    public void logout(View view) {
        SharedPreferences pref = getSharedPreferences("MyProfile", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("IsLoggedInM", "n");
        editor.apply();
        // commit() runs synchronously and empties the whole "MyProfile" file, including the flag
        // just written, before Login starts.
        pref.edit().clear().commit();
        Intent logout = new Intent(this, Login.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so Back from Login cannot
        // reach a profile screen.
        logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(logout);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with data are handled; a cancelled pick or capture leaves the
        // current picture as it is.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Resolves the content URI to a file path through the MediaStore DATA column; that
            // path is what gets decoded and uploaded.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
            cursor.close();
            // When the provider gives no file path, nothing is shown or uploaded.
            if (picturePath != null && !picturePath.isEmpty()) {
                Log.d(logTag, "picture path ");
                // The file is decoded twice at full size, once for each image view.
                employeeImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                backEmployeeImage.setImageBitmap(BitmapFactory.decodeFile(picturePath));
                startImageUploadService(picturePath);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // With no output URI given, the camera returns only a small thumbnail bitmap under
            // "data".
            Bitmap cbitmap = (Bitmap) data.getExtras().get("data");
            // the camera thumbnail is sent to the upload service as a Base64 string
            picturePath = encodeBitmapToBase64(cbitmap);
            Log.d(logTag, "picture path as string in camera " + picturePath);
            if (!picturePath.isEmpty()) {
                employeeImage.setImageBitmap(cbitmap);
                backEmployeeImage.setImageBitmap(cbitmap);
                startImageUploadService(picturePath);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two shortcut rows register this listener; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.refer_mer:
                startActivity(new Intent(this, ReferMerchant.class));
                break;
            case R.id.contact_ben:
                startActivity(new Intent(this, ContactUs.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_profile);
        // All profile values come from the "MyProfile" file, and missing keys read as empty
        // strings.
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        String email = prefs.getString("EmailM", "");
        String firstName = prefs.getString("FirstNameM", "");
        String middleName = prefs.getString("MiddleName", "");
        String lastName = prefs.getString("LastNameM", "");
        String designation = prefs.getString("Designation", "");
        referMerchantLayout = (LinearLayout) findViewById(R.id.refer_mer);
        contactBenLayout = (LinearLayout) findViewById(R.id.contact_ben);
        referMerchantLayout.setOnClickListener(this);
        contactBenLayout.setOnClickListener(this);
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("fetching details...");
        // The dialog stays up until the fetch callback, which receives it along with the activity.
        progress.show();
        String fullName = firstName + " " + middleName + " " + lastName;
        String firstNameWithLastName = firstName + lastName;
        redeemList = (ListView) findViewById(R.id.redeemList);
        noFamilyLayout = (LinearLayout) findViewById(R.id.noFamily);
        familyCredentialsLayout = (LinearLayout) findViewById(R.id.familyCredentials);
        oldPassEdit = (EditText) findViewById(R.id.ep_oldPass);
        oldPassEdit.setOnTouchListener(new OldPasswordFocusListener(this));
        newPassEdit = (EditText) findViewById(R.id.ep_newPass);
        newPassEdit.setOnTouchListener(new PasswordFocusListener(this));
        hideResetPassLayout = (LinearLayout) findViewById(R.id.hideResetpass);
        LinearLayout resetPassLL = (LinearLayout) findViewById(R.id.resetPass);
        // toggles the reset password section
        resetPassLL.setOnClickListener(new ToggleSectionListener(this));
        expandImage = (ImageView) findViewById(R.id.expandimage);
        confirmPassEdit = (EditText) findViewById(R.id.ep_confirmPass);
        confirmPassEdit.setOnTouchListener(new ConfirmPasswordFocusListener(this));
        final LinearLayout familyDetailsLinearLayout = (LinearLayout) findViewById(R.id.familyDetailsLL);
        TextView employeeDesig = (TextView) findViewById(R.id.employee_desg);
        TextView employeeNameView = (TextView) findViewById(R.id.employee_name);
        employeeImage = (ImageView) findViewById(R.id.employee_image);
        backEmployeeImage = (ImageView) findViewById(R.id.backEmployeeImage);
        // The stored profile image value is decoded here as a local file path; FullImage and
        // PointStatus receive the same value.
        String dpStr = prefs.getString(getResources().getString(R.string.profile_image_url),
                "");
        if (!dpStr.equalsIgnoreCase("")) {
            Log.d(logTag, "value of dpStr " + dpStr);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 keeps every fourth pixel in each direction: a 2000 x 1600 image loads
            // as 500 x 400, a sixteenth of the memory.
            options.inSampleSize = 4;
            Bitmap bitmap = BitmapFactory.decodeFile(dpStr,
                    options);
            employeeImage.setImageBitmap(bitmap);
            backEmployeeImage.setImageBitmap(bitmap);
        }
        employeeImage.setOnClickListener(new ShowDialogListener(this));
        hideFamilyLayout = (LinearLayout) findViewById(R.id.hideFamilyLL);
        spouseNameView = (TextView) findViewById(R.id.spouseName);
        fatherNameView = (TextView) findViewById(R.id.fathername);
        motherNameView = (TextView) findViewById(R.id.motherName);
        childrenView = (TextView) findViewById(R.id.childText);
        cardNameView = (TextView) findViewById(R.id.cardName);
        ifscView = (TextView) findViewById(R.id.ifsc);
        bankNameView = (TextView) findViewById(R.id.bankName);
        bankAccView = (TextView) findViewById(R.id.bankAcc);
        noBankLayout = (LinearLayout) findViewById(R.id.noBank);
        if (middleName.equals("")) {
            Log.d(logTag, "first and last name " + firstNameWithLastName);
            employeeNameView.setText(firstNameWithLastName);
        } else {
            Log.d(logTag, "full name " + fullName);
        }
        employeeNameView.setText(fullName);
        employeeDesig.setText(designation);
        LinearLayout bankDetailsLinearLayout = (LinearLayout) findViewById(R.id.bankDetailLL);
        hideBankLayout = (LinearLayout) findViewById(R.id.hideBankLL);
        bankCredentialsLayout = (LinearLayout) findViewById(R.id.bankCredentials);
        // loads car, bank and family details of the employee
        Ion.with(this).load(getResources().getString(R.string.getCarBankFamily))
                .setBodyParameter("cid", prefs.getString("ClientId", ""))
                .setBodyParameter("eid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device)).asJsonObject()
                .setCallback(new EmployeeProfileResponseListener(this, progress));

        familyDetailsLinearLayout.setOnClickListener(new ToggleFamilySectionListener(this));

        bankDetailsLinearLayout.setOnClickListener(new ToggleBankSectionListener(this));

        ImageView editFamilyDetails = (ImageView) findViewById(R.id.editFamilyDetails);
        inflateCarLayout = (LinearLayout) findViewById(R.id.inflateCarLL);
        ImageView carDetailsImage = (ImageView) findViewById(R.id.carDetails_image);
        final LinearLayout carDetailsLayout = (LinearLayout) findViewById(R.id.carDetailsLL);
        carDetailsLayout.setOnClickListener(new ToggleCarSectionListener(this));
        // Each collapsible section starts with a Boolean false tag; clicks are delivered only
        // after onCreate returns, so the tags are set before any toggle listener runs.
        hideFamilyLayout.setTag(false);
        hideBankLayout.setTag(false);
        hideResetPassLayout.setTag(false);
        inflateCarLayout.setTag(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(logTag, "requestCode " + requestCode + " permissions " + Arrays.toString(permissions) + " grantResults " + Arrays.toString(grantResults));
        switch (requestCode) {

            case 101: {
                // An interrupted request returns empty arrays, so the length is checked first; a
                // denial does nothing and the next tap goes back through the permission check.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
                    pickPhotoIntent.setType("image/*");
                    startActivityForResult(pickPhotoIntent, 1);
                }
                break;
            }
            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, 2);
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(logTag, " i m in onResume ");
    }

    public void openBankEdit(View view) {
        Intent intent = new Intent(this, BankEdit.class);
        intent.putExtra("bankName", bankName);
        intent.putExtra("cardHolderName", cardHolderName);
        intent.putExtra("accountNo", accountNo);
        intent.putExtra("ifscCode", ifscCode);
        startActivity(intent);
        // The profile finishes so it is not left under the bank editor.
        finish();
    }

    public void openFamilyEdit(View view) {
        Intent intent = new Intent(this, FamilyEdit.class);
        intent.putExtra("spouseName", spouseName);
        intent.putExtra("motherName", motherName);
        intent.putExtra("fathername", fatherName);
        intent.putExtra("children", children);
        startActivity(intent);
        // FamilyEdit starts a fresh EmployeeProfile when Back is pressed, replacing this finished
        // instance.
        finish();
    }

    public void openImage(View view) {
        String url = prefs.getString(getResources().getString(R.string.profile_image_url), "");
        Log.d(logTag, "profile image url " + url);
        // An empty stored value opens nothing; otherwise FullImage gets it as the "image" extra.
        if (!(url.isEmpty())) {
            Intent profileImage = new Intent(this, FullImage.class);
            profileImage.putExtra("postId", "0");
            profileImage.putExtra("image", url);
            startActivity(profileImage);
        }
    }

    public void pointStatus(View view) {
        // The URL is read only for the log line; PointStatus reads it again itself.
        String url = prefs.getString(getResources().getString(R.string.profile_image_url), "");
        Log.d(logTag, "profile image url " + url);
        startActivity(new Intent(this, PointStatus.class));
    }

    public void resetPassword(View view) {
        Log.d(logTag, "reset password requested");
        // The stored value is a digest, so the typed text is hashed before comparing; a missing
        // digest reads as "", which never equals a 64-character digest, so every attempt then
        // fails here.
        String oldPass = prefs.getString("PasswordM", "");
        if (!oldPass.equals(passwordDigest(oldPassEdit.getText().toString()))) {
            Toast.makeText(this, "Current Password is incorrect ", Toast.LENGTH_LONG).show();
        } else if (!newPassEdit.getText().toString().equals(confirmPassEdit.getText().toString())) {
            Toast.makeText(this, "New Password and Confirm Password do not match ", Toast.LENGTH_LONG).show();
        } else {
            ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage("Please Wait...");
            progress.show();

            // The server receives the three typed texts as entered, not their digests;
            // ResetPasswordCallback gets the dialog along with the activity.
            Ion.with(this).load(getResources().getString(R.string.resetpass))
                    .setBodyParameter("oldp", oldPassEdit.getText().toString())
                    .setBodyParameter("newp", newPassEdit.getText().toString())
                    .setBodyParameter("confirmp", confirmPassEdit.getText().toString())
                    .setBodyParameter("uui", prefs.getString("EmployeeId", ""))
                    .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                    .setBodyParameter("device", getResources().getString(R.string.device)).asJsonObject()
                    .setCallback(new ResetPasswordCallback(this, progress));
        }
    }
}
