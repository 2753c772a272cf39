/*
 * Activity that shows one contact's details from the intent extras set by
 * ContactItemClickListener, with call icons for the personal and office numbers. Each icon carries
 * its number as a tag, and both icon listeners route to numberCall. numberCall dials at once when
 * CALL_PHONE is held or the device runs a release before Android M. Otherwise it either asks the
 * system for the permission, or shows a dialog whose buttons open the app settings or close the
 * page. onRequestPermissionsResult only logs the outcome, so after granting, the user taps the
 * icon again to call.
 */
package dalrarel.perks.contactlist;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Arrays;

import dalrarel.perks.R;

public class EmployeeDetailPage extends AppCompatActivity {


    private Toolbar toolbar;
    String  logTag ="EmployeeDetailPage";

    @SuppressWarnings("deprecation")
    private void setupToolbar() {
        // Must run after setContentView, because the toolbar is looked up in the inflated layout.
        // The back arrow enabled here is handled in onOptionsItemSelected.
        toolbar = (Toolbar) findViewById(R.id.toolbarEmployeeDetail);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Employee Detail");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Opens this app's page in the system settings, where the permission can be granted once the
     * system no longer shows its own prompt.
     */
    final void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI selects which app's details page the settings screen opens.
        i.setData(Uri.parse("package:" + getPackageName()));
        startActivity(i);
    }


    /**
     * The number comes from the tapped view's tag. onCreate sets the tag on an icon, and makes the
     * icon visible, only when that icon's number is non-empty.
     */
    public void numberCall( View view) {
        String contNo=view.getTag().toString();
        Log.d(logTag, "value of contact no " + contNo);
        // An empty number hides the tapped icon instead of dialling.
        if (!contNo.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Marshmallow+
                Log.d(logTag, "Marshmallow ");
                if (!(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED)) {
                    Log.d(logTag, "permission  ");
                    // This is true after an earlier denial without "don't ask again", and the
                    // system prompt is then shown again. It is false both before the first request
                    // and after "don't ask again"; the first request is remembered, so only the
                    // second case reaches the settings dialog.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.CALL_PHONE) || !getPreferences(MODE_PRIVATE).getBoolean("callAsked", false)) {
                        Log.d(logTag, "permission was granted here ");
                        // The flag lives in this activity's private preferences. It therefore
                        // survives restarts and is shared by both call icons.
                        getPreferences(MODE_PRIVATE).edit().putBoolean("callAsked", true).apply();
                        // ask the user for the permission
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                1);

                    } else {
                        Log.d(logTag, "permission was denied here ");
                        // explain why the permission is needed and offer the app settings
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                        // The dialog cannot be cancelled, so the user must choose: Deny closes the
                        // page and Allow opens the app settings.
                        dialogBuilder.setCancelable(false)
                                .setTitle("Allow " + getResources().getString(R.string.app_name) + " to make and manage phone calls ? ")
                                .setMessage("Without this permission the app is unable to Call. Are you sure you want to deny this permission?").setNegativeButton("Deny", new DenyPermissionClickListener(this)).setPositiveButton("Allow", new OpenSettingsClickListener(this));
                        dialogBuilder.create().show();


                    }
                } else {
                    Log.d(logTag, "permission was granted in else ");
                    // Permission has already been granted, You can make call anytime here
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // ACTION_CALL with a "tel:" URI places the call directly instead of opening
                    // the dialer, which is why CALL_PHONE is required.
                    intent.setData(Uri.parse("tel:" + contNo));
                    startActivity(intent);
                }

            } else {
                Log.d(logTag, " Pre-Marshmallow ");
                // Pre-Marshmallow
                Intent intent = new Intent(Intent.ACTION_CALL);
                // Before Android M, permissions are granted at install time, so no runtime check
                // happens on this path.
                intent.setData(Uri.parse("tel:" + contNo));
                startActivity(intent);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_detail_page);

        TextView emailId, userName,userDesignation,officeNo,mobileNo;
        ImageView userImage,personalCall,officeCall;


        userName = (TextView)findViewById(R.id.user_name);
        userDesignation = (TextView)findViewById(R.id.userDesignation);
        userImage = (ImageView)findViewById(R.id.user_image);
       officeNo = (TextView)findViewById(R.id.officeNo);
       mobileNo = (TextView)findViewById(R.id.mobileNo);
        personalCall = (ImageView)findViewById(R.id.personalContact);
        officeCall = (ImageView)findViewById(R.id.officeContact);
        // "contactNo" and "officeContactNo" must be present. Both tests call methods on the value,
        // and ContactItemClickListener always puts both extras.
        if (!getIntent().getStringExtra("contactNo").equalsIgnoreCase("")) {

            Log.d(logTag, "value of contact no " + getIntent().getStringExtra("contactNo"));
            personalCall.setVisibility(View.VISIBLE);
            personalCall.setTag(getIntent().getStringExtra("contactNo"));

        }

        if(!getIntent().getStringExtra("officeContactNo").isEmpty()){
            Log.d(logTag, "value of officeContactNo " + getIntent().getStringExtra("officeContactNo"));
                officeCall.setVisibility(View.VISIBLE);
                officeCall.setTag(getIntent().getStringExtra("officeContactNo"));

        }

        // Listeners go on both icons whatever their visibility. numberCall relies on the tags set
        // just above.
        personalCall.setOnClickListener(new PersonalCallClickListener(this));

        officeCall.setOnClickListener(new OfficeCallClickListener(this));
        emailId = (TextView)findViewById(R.id.email);


        // The three contact fields are shown as text even when empty; only the call icons depend
        // on emptiness.
        emailId.setText(getIntent().getStringExtra("contactEmail"));
        mobileNo.setText(getIntent().getStringExtra("contactNo"));
        officeNo.setText(getIntent().getStringExtra("officeContactNo"));
        setupToolbar();

        Log.d(logTag, "user name " + getIntent().getStringExtra("employeeName"));
        userName.setText(getIntent().getStringExtra("employeeName"));


        Log.d(logTag, "user designation " + getIntent().getStringExtra("designation"));
        userDesignation.setText(getIntent().getStringExtra("designation"));
        Log.d(logTag, "userImage " + getIntent().getStringExtra("image"));
        // Picasso loads the photo asynchronously. Unlike the list row, no placeholder is set, so
        // the view stays as laid out until the load finishes.
        Picasso.with(this).load(getIntent().getStringExtra("image")).into(userImage);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // Any other menu item is also reported as handled.
                finish(); // close this activity and return to previous activity (if there is any)
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is the one numberCall passes to requestPermissions.
        Log.d(logTag, "requestCode " + requestCode + " permissions " + Arrays.toString(permissions) + " grantResults " + Arrays.toString(grantResults));
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Nothing is dialled here; the user has to tap the call icon again.
                    Log.d(logTag, "permission was granted ");

                } else {
                    Log.d(logTag, "permission was denied ");

                }
                return;
            }
        }
    }
}
