package dalrarel.perks.offers;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;

import dalrarel.perks.R;

/**
 * Calls the number stored as the clicked view's tag. The tag must be a String, and an empty one
 * does nothing.
 */
class CallPhoneClickListener implements View.OnClickListener {
    final OfferDetails details;
    /**
     * Whether this icon has asked for CALL_PHONE. Until it has, no rationale can mean the
     * permission was never asked for, so it is requested rather than sent to the settings.
     */
    boolean asked;

    CallPhoneClickListener(OfferDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {

        final String number = (String) v.getTag();
        if (!number.isEmpty()) {
            // From API 23, CALL_PHONE must be granted at runtime. Below that, the install-time
            // grant is enough and the call starts directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.d(details.tag, "Marshmallow ");

                // Check if we have  permission
                int permissionCheck = ContextCompat.checkSelfPermission(details, Manifest.permission.CALL_PHONE);

                // When not granted, one branch passes CALL_PHONE with request code 1 (on the first
                // tap, or when a rationale is due) and the other shows a dialog. In that dialog, Deny
                // finishes the screen and Allow goes to openAppSettings(). Neither path places the
                // call, so the user must tap again.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    Log.d(details.tag, "permission  ");


                    if (!asked || ActivityCompat.shouldShowRequestPermissionRationale(details,
                            Manifest.permission.CALL_PHONE)) {
                        Log.d(details.tag, "permission was granted here ");
                        asked = true;
                        ActivityCompat.requestPermissions(details, new String[]{Manifest.permission.CALL_PHONE}, 1);

                    } else {

                        Log.d(details.tag, "permission was denied here ");
                        AlertDialog.Builder al = new AlertDialog.Builder(details);
                        al.setCancelable(false)
                                .setTitle("Allow " + details.getResources().getString(R.string.app_name) + " to make and manage phone calls ? ")

                                .setMessage("Without this permission the app is unable to Call. Are you sure you want to deny this permission?")

                                .setNegativeButton("Deny", new DenyPermissionClickListener(this))

                                .setPositiveButton("Allow", new AllowPermissionClickListener(this));


                        al.create().show();
                    }
                } else {
                    Log.d(details.tag, "permission was granted in else ");
                    // ACTION_CALL starts the call without a confirming dial screen. The tag text
                    // goes into the tel: URI unchanged.
                    Intent phoneCall = new Intent(Intent.ACTION_CALL);
                    phoneCall.setData(Uri.parse("tel:" + number));
                    details.startActivity(phoneCall);
                }


            } else {

                Log.d(details.tag, " Pre-Marshmallow ");
                Intent phoneCall = new Intent(Intent.ACTION_CALL);
                phoneCall.setData(Uri.parse("tel:" + number));
                details.startActivity(phoneCall);
            }
        }
    }
}
