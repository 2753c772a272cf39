/*
 * Second sign-up screen: it shows the mobile number and email that LoginCallback passed in, lets
 * the user confirm them and requests an OTP. submit validates the mobile and email, then calls
 * sendOtp, which UserOtp also calls for resends. OtpSendCallback uses the isResend flag to decide
 * whether to move on to UserOtp.
 */
package dalrarel.perks.signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class SignUpNextPhase extends AppCompatActivity
{
	private EditText mobileField, emailField;
	/**
	 * Static so that OtpSendCallback can use it as its log tag.
	 */
	static String logTag="SignUpNextPhase";
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Intent intent = new Intent(this, SignUp.class);
		startActivity(intent);
		overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_up_next_phase);
		mobileField=(EditText)findViewById(R.id.empMobile);
		emailField=(EditText)findViewById(R.id.empEmail);
		
		String mobno=getIntent().getStringExtra("mobileno");
		// A non-empty email from the server is locked against focus and long press; otherwise the
		// user must type one.
		if(!getIntent().getStringExtra("emailid").isEmpty()){
			String email=getIntent().getStringExtra("emailid");
			emailField.setText(email);
			emailField.setFocusable(false);
			emailField.setLongClickable(false);
		}
		mobileField.setText(mobno);
		
		
		
		
	}
	public void submit(View view)
	{ 
		Log.d(logTag, "mobile "+mobileField.getText().toString()+" empid "+getIntent().getStringExtra("useruniqueid"));
		// Branches run in order. The request goes out only when the email is non-empty and the
		// trimmed mobile is exactly 10 characters long. Otherwise an empty mobile, then one
		// shorter than 10, gets its own message, and every remaining case shows the email prompt.
		if(!mobileField.getText().toString().trim().isEmpty() && !emailField.getText().toString().trim().isEmpty() && mobileField.getText().toString().trim().length()==10 ) {
			sendOtp(this,emailField.getText().toString().trim(), mobileField.getText().toString().trim(), getIntent().getStringExtra("useruniqueid"),false);
			
		}
		else if(mobileField.getText().toString().trim().isEmpty()){
			Toast.makeText(SignUpNextPhase.this,"Please enter your mobile number to recieve OTP." , Toast.LENGTH_LONG).show();
		}
		else if(mobileField.getText().toString().trim().length()<10){
			Toast.makeText(SignUpNextPhase.this,"Please enter a valid mobile number." , Toast.LENGTH_LONG).show();
		}
		else Toast.makeText(SignUpNextPhase.this,"Please enter your Email ID." , Toast.LENGTH_LONG).show();
		
		
	}
	/**
	 * Posts emp, email and mob to the loginOtp resource URL behind a progress dialog that
	 * OtpSendCallback closes.
	 */
	public static void sendOtp(final AppCompatActivity act,final String email,final String mobNumber,final String employeeId,final boolean isResend){
		final ProgressDialog pd = new ProgressDialog(act);
		pd.setMessage("Please Wait...");
		pd.show();
		Ion.with(act).load(act.getResources().getString(R.string.loginOtp)).setBodyParameter("emp", employeeId)
		.setBodyParameter("email", email).setBodyParameter("mob", mobNumber).asJsonObject()
		.setCallback(new OtpSendCallback(pd, mobNumber, email, act, isResend,employeeId));
	}
}
