/*
 * Handles the OTP login reply for UserOtp and always closes that activity's progress dialog first.
 * On a success flag of 1 it re-parses the Gson result with org.json and copies the fields of the
 * posts object into the MyProfile preferences. It then marks the user logged in, opens HomePage on
 * page 0 and finishes UserOtp. Other flags show the message value as a toast, and errors are only
 * printed.
 */
package dalrarel.perks.signup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.HomePage;
import dalrarel.perks.R;

import org.json.JSONException;
import org.json.JSONObject;

class OtpLoginCallback implements FutureCallback<JsonObject> {
	final UserOtp otpActivity;
	final SharedPreferences prefs;

	OtpLoginCallback(UserOtp otpActivity, SharedPreferences prefs) {
		this.otpActivity = otpActivity;
		this.prefs = prefs;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		otpActivity.progressDialog.dismiss();
		if(e==null) {
			Log.d(otpActivity.logTag,"i m oin completed");
			// Only a numeric 1 in success matches, because Gson prints JSON strings with their
			// quotes.
			String success = String.valueOf(result.get("success"));
			Log.d(otpActivity.logTag,"value of success"+success);
			String message = String.valueOf(result.get("message"));
			Log.d(otpActivity.logTag,"value of success"+success);
			if (success.equalsIgnoreCase("1")) {
				try {
					// org.json reads string values without quotes, unlike the Gson lookups above.
					// A missing key, or a posts value that is not an object, throws JSONException
					// before any edit is applied, so nothing is saved and the user stays on this
					// screen.
					JSONObject response = new JSONObject(result.toString());
					JSONObject user = response.getJSONObject("posts");
					Log.d(otpActivity.logTag,"value of user "+user.toString());
					String accessibility = String.valueOf(user.get("accessibility"));
					String defaultLocation = String.valueOf(user.get("defaultLocation"));
					String clientId = String.valueOf(user.get("client_id"));
					String cityCode = String.valueOf(user.get("cityCode"));// membership no.
					String clientType =String.valueOf(user.get("clientType"));
					String logoImageName =String.valueOf(user.get("logoImageName"));
					String welcomeImageName= String.valueOf(user.get("welcomeImageName"));
					String employeeId =String.valueOf(user.get("employeeId"));
					String firstName =String.valueOf(user.get("firstName"));
					String middleName=String.valueOf(user.get("middleName"));
					String lastName=String.valueOf(user.get("lastName"));
					String emailId=String.valueOf(user.get("emailId"));
					String employeeCode=String.valueOf(user.get("employeeCode"));//company
					String validity=String.valueOf(user.get("validity"));
					String department=String.valueOf(user.get("department"));
					String designation=String.valueOf(user.get("designation"));
					Log.d(otpActivity.logTag,"defaultLocation "+defaultLocation+"logoImageName "+logoImageName+"welcomeImageName "+welcomeImageName+"employeeId "+employeeId+
							"firstName "+firstName+"middleName "+middleName+"lastName "+"emailId "+emailId+
							"employeeCode "+employeeCode+"validity "+validity+"department "+department+"designation "+designation);
					SharedPreferences.Editor editor=prefs.edit();
					editor.putString("ExpiryM", validity);
					// Separators are added only to non-empty parts, so the membership number joins
					// cityCode, clientId and employeeCode with dashes: X, 12 and C give X-12-C,
					// and an empty cityCode gives 12-C.
					if (!cityCode.isEmpty()) {
						cityCode = cityCode + "-";
					}

					if (!employeeCode.isEmpty()) {
						employeeCode = "-" + employeeCode;
					}
					editor.putString("EmployeeId", employeeId);
					editor.putString("Department", department);
					editor.putString("Designation", designation);
					editor.putString("MembershipM",cityCode+clientId + employeeCode);
					editor.putString("ClientId", clientId);
					Log.d(otpActivity.logTag,"client id "+clientId);
					editor.putString("FirstNameM", firstName);
					editor.putString("MiddleName", middleName);
					editor.putString("LastNameM", lastName);
					editor.putString(otpActivity.getString(R.string.welcome_image), welcomeImageName);
					editor.putString("EmailM", emailId);
					// The stored password is EmployeeProfile.passwordDigest of the entered OTP,
					// not the raw text.
					editor.putString("PasswordM", dalrarel.perks.employeeprofile.EmployeeProfile.passwordDigest(
							otpActivity.otpField.getText().toString()));
					// CompanyM receives employeeCode with the dash prefix added above, for example
					// -C.
					editor.putString("CompanyM", employeeCode);

					editor.putString("type", accessibility);
					editor.putString("ValidThruM", validity);
					// IsLoggedInM is set to y, and apply writes all of these keys in one batch
					// before HomePage starts.
					editor.putString("IsLoggedInM", "y");
					editor.apply();
					Intent i=new Intent(otpActivity,HomePage.class);
					i.putExtra("pageValue", 0);
					otpActivity.startActivity(i);
					otpActivity.overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
					otpActivity.finish();
				} catch (JSONException jsonException) {
					jsonException.printStackTrace();
				}


			} else {

				Toast.makeText(otpActivity, message, Toast.LENGTH_LONG).show();
				//Show the error message case
			}
		}else {
			e.printStackTrace();
	
		}

	}
}
