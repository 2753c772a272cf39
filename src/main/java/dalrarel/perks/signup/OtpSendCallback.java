/*
 * Handles the reply to the OTP request made by SignUpNextPhase.sendOtp. On a success flag of 1 it
 * closes the progress dialog and shows msg as a toast, with the masked mobile and email spliced
 * in. For a first send it then opens UserOtp with the employee id, email and mobile and finishes
 * the current screen, while a resend stays on the current screen. Other flags show msg as a toast,
 * and errors only close the dialog.
 */
package dalrarel.perks.signup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.Login;
import dalrarel.perks.R;

final class OtpSendCallback implements FutureCallback<JsonObject> {
	final ProgressDialog progressDialog;
	final String mobile;
	final String email;
	final AppCompatActivity activity;
	/**
	 * True when the call comes from UserOtp's resend button, so no new screen is opened.
	 */
	final boolean isResend;
	final String empId;

	OtpSendCallback(ProgressDialog progressDialog, String mobile, String email, AppCompatActivity activity, boolean isResend, String empId) {
		this.progressDialog = progressDialog;
		this.mobile = mobile;
		this.email = email;
		this.activity  = activity;
		this.isResend=isResend;
		this.empId=empId;
	}

	@Override
	public void onCompleted(Exception error, JsonObject result) {
		if (error == null) {
			Log.d(SignUpNextPhase.logTag, "value of result " + result.toString());
			String success = String.valueOf(result.get("success"));
			String message = String.valueOf(result.get("msg"));
			Log.d(SignUpNextPhase.logTag, "message " + message);
			Log.d(SignUpNextPhase.logTag, "value of success " + success);
			if (success.equalsIgnoreCase("1")) {
				progressDialog.dismiss();
				String hideNumber = Login.maskPhone(mobile);
				String hideEmail = Login.maskEmail(email);

				Log.d(SignUpNextPhase.logTag, "hideEmail " + hideEmail + " hideNumber " + hideNumber);

				// The message is split at its first "and": for "sent to phone and email", part1
				// "sent to phone " gets the masked number appended, and part2 "and email" gets the
				// masked email.
				String part1 = message.substring(0, message.indexOf("and"));
				String part2 = message.substring(message.indexOf("and"), message.length());
				part1 += "\"" + hideNumber + "\" ";
				part2 += " \"" + hideEmail + "\"";
				Toast.makeText(activity, part1 + part2, Toast.LENGTH_LONG).show();
				if (!isResend) {
					Intent i = new Intent(activity, UserOtp.class);
					i.putExtra("emp", empId);
					i.putExtra("email", email);

					i.putExtra("mob", mobile);

					activity.startActivity(i);
					activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
					activity.finish();
				}
			} else {
				progressDialog.dismiss();
				Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
				//error message
			}
		} else {
			error.printStackTrace();
			progressDialog.dismiss();
		}
	}
}
