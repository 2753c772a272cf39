/*
 * First sign-up screen: it collects an employee id plus joining and birth dates and checks them
 * with the server. The dob and doj buttons store in pickerTarget which field the date picker
 * should fill, then open it. DateSetHandler writes dd-MM-yyyy text back through setDateField.
 * signUpNextPhase converts both dates to yyyy-MM-dd and posts them with the id, and LoginCallback
 * continues the flow from there.
 */
package dalrarel.perks.signup;

import android.app.DatePickerDialog;
import android.app.Dialog;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import dalrarel.perks.Login;
import dalrarel.perks.R;

public class SignUp extends AppCompatActivity
{
	EditText empIdField;
	private EditText joiningDateField;
	private EditText dobField;
	String tag="SignUp";
	SharedPreferences pref =null;
	private int year;
	private int month;
	/**
	 * Holds dojCode or dobCode, and DateSetHandler reads it to decide which field receives the
	 * picked date.
	 */
	int pickerTarget;
	private Calendar calendar;
	private int dayOfMonth;
	/**
	 * Built with this activity so the handler can reach pickerTarget and setDateField.
	 */
	private DatePickerDialog.OnDateSetListener dateSetListener =new DateSetHandler(this);
	int dojCode=0,dobCode=1;
	void setDateField(int targetCode,String date ){
		if(targetCode==dojCode){
			joiningDateField.setText(date);
			Log.d(tag, "i m in date of  joining "+date);
		}
		else if(targetCode==dobCode){
			dobField.setText(date);
			Log.d(tag, "i m in date of  birth "+date);
		}
	}
	public void dob(View view){
		// pickerTarget must be set here because showDialog calls onCreateDialog only the first
		// time for each id and reuses that dialog afterwards.
		pickerTarget=dobCode;
		showDialog(dobCode);
		
	}
	public void doj(View view){
		pickerTarget=dojCode;
		showDialog(dojCode);
	}
	/**
	 * Back leads to the Login screen instead of the previous entry in the activity stack.
	 */
	@Override
	public void onBackPressed() {
		Intent intent =new Intent(this, Login.class);
		startActivity(intent);
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
		finish();
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up);
		pref=getSharedPreferences("MyProfile", MODE_PRIVATE);
		empIdField=(EditText) findViewById(R.id.empID);
		joiningDateField=(EditText) findViewById(R.id.joiningDate);
		dobField=(EditText) findViewById(R.id.dob);
		calendar= Calendar.getInstance();
		// Today's date, captured once here, is where the picker starts for both fields.
		dayOfMonth=calendar.get(Calendar.DAY_OF_MONTH);
		month=calendar.get(Calendar.MONTH);
		year=calendar.get(Calendar.YEAR);
	}
	
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		pickerTarget=id;
		return new DatePickerDialog(this, dateSetListener, year, month, dayOfMonth);
		
	}
	
	public void signUpNextPhase(View view){
		
		Log.d(tag, "employee code "+empIdField.getText().toString()+" doj "+joiningDateField.getText().toString()+" dob "+dobField.getText().toString());
		String stringJoinDate="",stringDob="";
		SimpleDateFormat sourceFormat =new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
		// The fields hold DateSetHandler's dd-MM-yyyy text, and the server receives yyyy-MM-dd.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
		try {
			Date joiningDate= dateFormat.parse(joiningDateField.getText().toString());
			Log.d(tag, "joining date "+joiningDate);
			stringJoinDate= sourceFormat.format(joiningDate);
			Log.d(tag, "joining date "+stringJoinDate);
			Date birthDate= dateFormat.parse(dobField.getText().toString());
			Log.d(tag, "birth date "+birthDate);
			stringDob= sourceFormat.format(birthDate);
			Log.d(tag, "birth date "+stringDob);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		if(!empIdField.getText().toString().equals("") && !stringJoinDate.equals("") && !stringDob.equals("")){
			final ProgressDialog pd  =new ProgressDialog(this);
			pd.setMessage("Please Wait...");
			pd.show();
			// Posts empid, doj, dob and packageName to the employeeLogin resource URL;
			// LoginCallback owns the progress dialog and closes it.
			Ion.with(this).load(getResources().getString(R.string.employeeLogin))
			.setBodyParameter("empid", empIdField.getText().toString().trim()).setBodyParameter("doj",stringJoinDate.trim())
			.setBodyParameter("packageName", getApplicationContext().getPackageName()).setBodyParameter("dob", stringDob.trim()).asJsonObject()
			.setCallback(new LoginCallback(this,pd));
		}
		else
			Toast.makeText(this, "All fields are mandatory",Toast.LENGTH_LONG).show();

	}
}
