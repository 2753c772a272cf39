/*
 * Edits the employee's bank details. onCreate fills four fields from the Intent extras
 * cardHolderName, accountNo, ifscCode and bankName. saveBank posts the current field values
 * through Ion to the addBank endpoint, together with the stored client and employee IDs. The reply
 * goes to BankEditCallback along with the progress dialog shown before sending. Back starts the
 * employee profile screen and closes this one.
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

public class BankEdit extends AppCompatActivity {

    private SharedPreferences prefs;
    EditText accountHolderInput;
    EditText accountNumberInput;
    EditText bankNameInput;
    EditText ifscInput;
    private String email;
    String tag = "BankEdit";

    @Override
    public void onBackPressed() {
        // super finishes this activity before a new EmployeeProfile is started on top.
        super.onBackPressed();
        Intent i = new Intent(this,EmployeeProfile.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_edit);

        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        email = prefs.getString("EmailM", "");

        accountHolderInput = (EditText) findViewById(R.id.account_holder_name);
        accountNumberInput = (EditText) findViewById(R.id.account_number);
        bankNameInput = (EditText) findViewById(R.id.bank_name);
        ifscInput = (EditText) findViewById(R.id.ifsc_code);

        // An extra the caller did not pass comes back null, and the field then starts with no
        // text, so the screen also opens blank for new details.
        accountHolderInput.setText(getIntent().getStringExtra("cardHolderName"));
        accountNumberInput.setText(getIntent().getStringExtra("accountNo"));
        ifscInput.setText(getIntent().getStringExtra("ifscCode"));
        bankNameInput.setText(getIntent().getStringExtra("bankName"));

    }

    public void saveBank(View view) {
        Log.d(tag,"acc holer details "+prefs.getString("ClientId", "")+prefs.getString("EmployeeId","")
                +accountHolderInput.getText().toString()+bankNameInput.getText().toString()+accountNumberInput.getText().toString()+ifscInput.getText().toString());

        // No field is checked first, so empty values are posted as they stand.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // Note the key mapping: the holder name goes as nam and the account number as accountname.
        Ion.with(this)
                .load(getResources().getString(R.string.addBank))
                .setBodyParameter("clientid",prefs.getString("ClientId",""))
                .setBodyParameter("employeeid",prefs.getString("EmployeeId",""))
                .setBodyParameter("nam",accountHolderInput.getText().toString())
                .setBodyParameter("bankname",bankNameInput.getText().toString())
                .setBodyParameter("accountname",accountNumberInput.getText().toString())
                .setBodyParameter("ifsccode",ifscInput.getText().toString())
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject()
                .setCallback(new BankEditCallback(this,progressDialog));

    }

}
