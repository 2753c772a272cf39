/*
 * Collects a car's manufacturer, model, registration and owner from four text fields. When all
 * four are filled, it posts them through Ion to the addCar endpoint as form fields, together with
 * the stored client and employee IDs. A progress dialog is shown before sending and is passed with
 * this activity to AddCarCallback, which receives the JSON reply. Pressing back opens the employee
 * profile screen and closes this one.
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
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class AddCar extends AppCompatActivity {

    private SharedPreferences prefs;
    private EditText manufacturerInput;
    private EditText modelInput;
    private EditText registrationInput;
    private EditText ownerInput;
    private String email;
    String tag = "AddCar";

    @Override
    public void onBackPressed() {
        // super finishes this activity; a new EmployeeProfile is then started on top of whatever
        // lies below.
        super.onBackPressed();
        Intent i = new Intent(this,EmployeeProfile.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);

        Log.d(tag,"i m in AddCar ");
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        email = prefs.getString("EmailM", "");

        ownerInput = (EditText) findViewById(R.id.owner);
        registrationInput = (EditText) findViewById(R.id.registration);
        modelInput = (EditText) findViewById(R.id.model_name);
        manufacturerInput = (EditText) findViewById(R.id.manufacturer);
    }

    public void saveCar(View view) {
        Log.d(tag,"values manufacturer  "+manufacturerInput.getText().toString() + " car model "+modelInput.getText().toString()+"registration  "+registrationInput.getText().toString()+"owner  "+ownerInput.getText().toString());

        // Only exactly empty text fails this check; nothing is trimmed, so a field holding only
        // spaces counts as filled.
        if(  manufacturerInput.getText().toString().equalsIgnoreCase("")||
                modelInput.getText().toString().equalsIgnoreCase("")  ||
                registrationInput.getText().toString().equalsIgnoreCase("")  ||
                ownerInput.getText().toString().equalsIgnoreCase("")   )
        {
            Toast.makeText(this, "Please fill all details ", Toast.LENGTH_LONG).show();
        }
        else{
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait");
            progressDialog.show();

            // The manufacturer field is sent as carModel and the model field as modelNo; a missing
            // ClientId or EmployeeId is sent as an empty string.
            Ion.with(this)
                    .load(getResources().getString(R.string.addCar))
                    .setBodyParameter("clientid",prefs.getString("ClientId",""))
                    .setBodyParameter("employeeid",prefs.getString("EmployeeId",""))
                    .setBodyParameter("carModel",manufacturerInput.getText().toString())
                    .setBodyParameter("modelNo",modelInput.getText().toString())
                    .setBodyParameter("RegisNo",registrationInput.getText().toString())
                    .setBodyParameter("name",ownerInput.getText().toString())
                    .setBodyParameter("device", getResources().getString(R.string.device))
                    .asJsonObject()
                    .setCallback(new AddCarCallback(this,progressDialog));
        }
    }
}
