/*
 * Edits an existing car. onCreate fills four fields from the Intent extras manufacturer, carname,
 * regestrationNumber and ownerName. editSaveCar posts the edited values through Ion to the
 * updateCar endpoint, with the carId extra and the stored client and employee IDs. A progress
 * dialog is shown before sending and is passed with this activity to EditCarCallback, which
 * receives the JSON reply. Back starts the employee profile screen and closes this one.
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

public class EditCar extends AppCompatActivity {

    private SharedPreferences prefs;
    private EditText manufacturerInput;
    private EditText modelInput;
    private EditText registrationInput;
    private EditText ownerInput;
    private String email;
    String tag = "EditCar";

    public void editSaveCar(View view) {

        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait");
        progressDialog.show();

        Ion.with(this)
                .load(getResources().getString(R.string.updateCar))
                .setBodyParameter("carid",getIntent().getStringExtra("carId"))
                .setBodyParameter("clientid",prefs.getString("ClientId",""))
                .setBodyParameter("employeeid",prefs.getString("EmployeeId",""))
                .setBodyParameter("carModel",manufacturerInput.getText().toString())
                .setBodyParameter("modelNo",modelInput.getText().toString())
                .setBodyParameter("RegisNo",registrationInput.getText().toString())
                .setBodyParameter("name",ownerInput.getText().toString())
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject()
                .setCallback(new EditCarCallback(this,progressDialog));

    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, then a new EmployeeProfile is started.
        super.onBackPressed();
        Intent i = new Intent(this,EmployeeProfile.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_car);

        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        email = prefs.getString("EmailM", "");

        String carid,manufac,carname,regis,owner;
        carid = getIntent().getStringExtra("carId");
        manufac = getIntent().getStringExtra("manufacturer");
        carname = getIntent().getStringExtra("carname");
        regis = getIntent().getStringExtra("regestrationNumber");
        owner = getIntent().getStringExtra("ownerName");

        Log.d(tag," car id "+carid+"manufacturer "+manufac+"car name "+carname+" regis "+regis+"owner "+owner);

        manufacturerInput = (EditText) findViewById(R.id.et_manufacturer);
        modelInput = (EditText) findViewById(R.id.et_modelName);
        registrationInput = (EditText) findViewById(R.id.et_regis);
        ownerInput = (EditText) findViewById(R.id.et_owner);

        // The carname extra fills the model field, which editSaveCar sends as modelNo.
        manufacturerInput.setText(manufac);
        modelInput.setText(carname);
        registrationInput.setText(regis);
        ownerInput.setText(owner);
    }
}
