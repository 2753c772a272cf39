/*
 * Login screen: on start it requests any location, phone, camera and storage permissions not yet
 * granted, then sends a user already marked as logged in (IsLoggedInM not "n") straight to
 * HomePage. Otherwise it shows the membership and password fields, wired to touch and click
 * listeners that receive this activity. Two static helpers partially hide an email or a phone
 * number, and signUpActivity switches to SignUp.
 */
package dalrarel.perks;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.signup.SignUp;

public class Login extends AppCompatActivity {
    /**
     * Set to the current activity in onCreate, giving other code a static handle to it.
     */
    public static Login instance;
    private ArrayList deniedPermissions;
    FavouriteDbHelper favDatabase;
    ImageView logo;
    String loginState;
    EditText membership;
    EditText password;
    ArrayList permissions = new ArrayList();
    SharedPreferences prefs = null;
    TextView forgotPassword;
    ProgressDialog progressDialog;
    String tag = "Login";
    Button loginButton;


    public static String maskEmail(String email) {
        int j = 0;
        String prefixEmail = email.substring(0, 3);
        int visibleCount = email.substring(3, email.indexOf("@")).length() >= 4 ? 2 : 0;
        int maskLength = email.substring(3, email.indexOf("@") - visibleCount).length();
        String mask = "";
        while (j < maskLength) {
            mask = mask + "*";
            j++;
        }
        return prefixEmail + mask + email.substring(email.indexOf("@") - visibleCount, email.length());
    }

    /**
     * Returns a new list of the entries not yet granted, in input order; below API 23 every entry
     * counts as granted, so the list comes back empty.
     */
    private ArrayList filterUngranted(ArrayList permission) {
        ArrayList denied_permission = new ArrayList();
        Iterator it = permission.iterator();
        while (it.hasNext()) {
            String perm = (String) it.next();
            if (!isPermissionGranted(perm)) {
                denied_permission.add(perm);
            }
        }
        return denied_permission;
    }

    /**
     * Keeps only the first two and last two characters around six fixed x's and a fixed prefix,
     * whatever the length: 9876543210 gives +91 98xxxxxx10. Needs at least two characters.
     */
    public static String maskPhone(String phone) {
        String firstPart = phone.substring(0, 2);
        String secondPart = phone.substring(phone.length() - 2);
        Log.d("Login", "firstTwo " + firstPart + " lasttwo " + secondPart);
        return "+91 " + firstPart + "xxxxxx" + secondPart;
    }

    private boolean isPermissionGranted(String permission) {
        return !needsRuntimePermissions() || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean needsRuntimePermissions() {
        // Greater than LOLLIPOP_MR1 is the same test as the >= M check in onCreate.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_signup);
        this.permissions.add("android.permission.ACCESS_FINE_LOCATION");
        this.permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        this.permissions.add("android.permission.CALL_PHONE");
        this.permissions.add("android.permission.CAMERA");
        this.permissions.add("storage");
        this.permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        this.deniedPermissions = filterUngranted(this.permissions);
        // Request code 101 identifies this request in the permission-result callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.deniedPermissions.size() > 0) {
            ActivityCompat.requestPermissions(this, (String[]) this.deniedPermissions.toArray(new String[this.deniedPermissions.size()]), 101);
        }
        Log.d(this.tag, "package name " + getApplicationContext().getPackageName());
        Log.e("foooooooooooooo", "splash2");
        instance = this;
        this.prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        this.favDatabase = new FavouriteDbHelper(this, "fav", Integer.parseInt(getString(R.string.dbh_version)));
        // A missing key defaults to "n", so a fresh install shows the form; ExpiredUser writes "n"
        // to bring the form back.
        this.loginState = this.prefs.getString("IsLoggedInM", "n");
        if (this.loginState.equals("n")) {
            Log.e("foooooooooooooooo", "here 2");
        } else {
            Intent i = new Intent(this, HomePage.class);
            i.putExtra("pageValue", 0);
            startActivity(i);
            finish();
        }
        this.logo = (ImageView) findViewById(R.id.logo);
        this.logo.setVisibility(View.VISIBLE);
        this.forgotPassword = (TextView) findViewById(R.id.forgot_password);
        this.forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));
        this.membership = (EditText) findViewById(R.id.membership);
        this.membership.setOnTouchListener(new EmailFocusTouchListener(this));
        this.password = (EditText) findViewById(R.id.password);
        this.password.setOnTouchListener(new PasswordFocusTouchListener(this));
        this.loginButton = (Button) findViewById(R.id.login);
        this.membership.setVisibility(View.VISIBLE);
        this.password.setVisibility(View.VISIBLE);
        this.loginButton.setVisibility(View.VISIBLE);
        this.forgotPassword.setVisibility(View.VISIBLE);
        this.loginButton.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Dismissing before the window goes away and nulling the field means a later dialog
            // starts fresh; any exception from dismiss is only printed.
            if (this.progressDialog != null && this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
                Log.d("fooooooooooo", "dialog value is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishing after the switch takes Login off the back stack, so Back from SignUp does not
     * return here; the two animations set the enter and exit transitions.
     */
    public void signUpActivity(View view) {
        startActivity(new Intent(this, SignUp.class));
        overridePendingTransition(R.anim.signup_animate, R.anim.signup_animate2);
        finish();
    }
}
