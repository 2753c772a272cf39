/*
 * Handles the employee-login reply to the request from SignUp.signUpNextPhase. On a success flag
 * of 1 it stores the typed employee id under EmpCode in the MyProfile preferences, which UserOtp
 * later sends as the username. It then opens SignUpNextPhase with the server's unique id, email
 * and mobile, and finishes SignUp. Any other flag shows msg in an alert whose OK button closes the
 * progress dialog, and a transport error only closes the dialog.
 */
package dalrarel.perks.signup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

class LoginCallback implements FutureCallback<JsonObject> {
	final ProgressDialog progressDialog;
	final SignUp signUp;

	LoginCallback(SignUp signUp, ProgressDialog progressDialog) {
		this.signUp = signUp;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onCompleted(Exception error, JsonObject result) {
		if(error==null) {
			Log.d(signUp.tag, "value of result "+result.toString());
			// String.valueOf on a Gson element gives its JSON text, so only a numeric 1 equals
			// "1", and a missing key yields "null".
			String status = String.valueOf(result.get("success"));
			String message= String.valueOf(result.get("msg"));
			Log.d(signUp.tag, "value of success "+status);
			if(status.equalsIgnoreCase("1")){
				progressDialog.dismiss();
				// JSON strings print with surrounding double quotes, which replaceAll removes
				// before the values go into the Intent.
				String userUniqueId =String.valueOf(result.get("useruniqueid")).replaceAll("\"", "");
				String mobileno = String.valueOf(result.get("mobileno")).replaceAll("\"", "");
				String emailid = String.valueOf(result.get("emailid")).replaceAll("\"", "");
				SharedPreferences.Editor editor=signUp.pref.edit();
				editor.putString("EmpCode", signUp.empIdField.getText().toString().trim());
				editor.apply();
				Log.d(signUp.tag, "value of useruniqueid "+userUniqueId);
				Intent i=new Intent(signUp,SignUpNextPhase.class);
				i.putExtra("useruniqueid", userUniqueId);
				i.putExtra("emailid", emailid);
				i.putExtra("mobileno", mobileno);
				signUp.startActivity(i);
				signUp.overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
				signUp.finish();
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(signUp);
				builder.setMessage(message);
				builder.setPositiveButton("OK", new DismissClickListener(this));
				AlertDialog alert = builder.create();
				alert.show();

				//Show the error message case
			}
		}else {
			progressDialog.dismiss();
			error.printStackTrace();
		}

	}

}
