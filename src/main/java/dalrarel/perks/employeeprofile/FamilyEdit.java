/*
 * Lets the employee edit father, mother, spouse and children names, prefilled from the extras
 * EmployeeProfile sends, and posts them with the employee id from "MyProfile" in one Ion request
 * whose plain-text reply goes to FamilyAddResponseListener. Back leads to a newly started
 * EmployeeProfile, because the profile finished itself when it opened this screen.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class FamilyEdit extends AppCompatActivity {
    private EditText spouseInput, motherInput, fatherInput, childrenInput;
    private String placeholder = "", email;
    String logTag = "FamilyEdit";
    private SharedPreferences prefs;

    /**
     * The dialog is shown before the request and handed to the listener; fields go as typed, so
     * empty inputs are sent as empty strings.
     */
    public void addFamily(View view) {
        ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Please wait");
        progress.show();
        Log.d(logTag, "i m in addFamily click button ");
        Ion.with(this).load(getResources().getString(R.string.entryFamilyDetails))
                .setBodyParameter("employee_id", prefs.getString("EmployeeId", ""))
                .setBodyParameter("father_name", fatherInput.getText().toString())
                .setBodyParameter("mother_name", motherInput.getText().toString())
                .setBodyParameter("spouse_name", spouseInput.getText().toString())
                .setBodyParameter("children_name", childrenInput.getText().toString())
                .setBodyParameter("device", getResources().getString(R.string.device)).asString()
                .setCallback(new FamilyAddResponseListener(this, progress));
    }


    @Override
    public void onBackPressed() {
        // super finishes this screen; a new profile instance then loads its data again, since the
        // earlier one is gone.
        super.onBackPressed();
        startActivity(new Intent(this, EmployeeProfile.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_edit);
        // The employee id sent by addFamily is read from this file.
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        email = prefs.getString("EmailM", "");
        fatherInput = (EditText) findViewById(R.id.et_father);
        childrenInput = (EditText) findViewById(R.id.et_child);
        motherInput = (EditText) findViewById(R.id.et_mother);
        spouseInput = (EditText) findViewById(R.id.et_spouse);
        // Keys match those EmployeeProfile puts, including lowercase "fathername"; a missing extra
        // leaves the field empty.
        spouseInput.setText(getIntent().getStringExtra("spouseName"));
        fatherInput.setText(getIntent().getStringExtra("fathername"));
        motherInput.setText(getIntent().getStringExtra("motherName"));
        childrenInput.setText(getIntent().getStringExtra("children"));
    }
}
