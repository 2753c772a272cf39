/*
 * Final sign-up screen: it takes the OTP and logs in with the employee id that LoginCallback saved
 * under EmpCode, sending the OTP as the password. OtpLoginCallback reads otpField, logTag and
 * progressDialog from this activity and closes the dialog.
 */
package dalrarel.perks.signup;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class UserOtp extends AppCompatActivity
{
	EditText otpField;
	String logTag="EmpId";
	/**
	 * Set in submitOtp before the request and dismissed by OtpLoginCallback.
	 */
	ProgressDialog progressDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_otp);
		otpField=(EditText) findViewById(R.id.empOtp);
	}
	public void resendOtp(View v){
		// The emp, email and mob extras come from OtpSendCallback, and isResend true keeps the
		// user on this screen.
		SignUpNextPhase.sendOtp(this, getIntent().getStringExtra("email"), getIntent().getStringExtra("mob"), getIntent().getStringExtra("emp"),true);
	}
	public void submitOtp(View view){
		final SharedPreferences prefs=getSharedPreferences("MyProfile", MODE_PRIVATE);
		String userName=prefs.getString("EmpCode", "");
		Log.d(logTag, "employee id "+userName);

		// An empty OTP only shows a toast; a missing EmpCode still posts an empty username.
		if(!otpField.getText().toString().equalsIgnoreCase("")) {


			Log.d(logTag, "username "+userName+" pkg "+getApplicationContext().getPackageName());
			progressDialog=new ProgressDialog(this);
			progressDialog.setMessage("Logging In...");
			progressDialog.show();
			Ion.with(this).load(getResources().getString(R.string.userlogin))
			.setBodyParameter("username", userName).setBodyParameter("password", otpField.getText().toString())
			.setBodyParameter("packageName", getApplicationContext().getPackageName())
			.setBodyParameter("device", getResources().getString(R.string.device)).asJsonObject().setCallback(new OtpLoginCallback(this, prefs));

		} else {
			Toast.makeText(UserOtp.this, "Please enter OTP", Toast.LENGTH_LONG).show();
		}
	}
}
