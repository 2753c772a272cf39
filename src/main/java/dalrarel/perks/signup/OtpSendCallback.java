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
	final boolean isResend;
	final String empId;

	OtpSendCallback(ProgressDialog pd, String mob, String mail, AppCompatActivity act, boolean isR, String eId) {
		progressDialog = pd;
		mobile = mob;
		email = mail;
		activity  = act;
		isResend=isR;
		empId=eId;
	}

	@Override
	public void onCompleted(Exception error, JsonObject result) {
		if (error == null) {
			Log.d(SignUpNextPhase.logTag, "value of result " + result.toString());
			String success = String.valueOf(result.get("success"));
			String mesage = String.valueOf(result.get("msg"));
			Log.d(SignUpNextPhase.logTag, "message " + mesage);
			Log.d(SignUpNextPhase.logTag, "value of success " + success);
			if (success.equalsIgnoreCase("1")) {
				progressDialog.dismiss();
				String hideNumber = Login.maskPhone(mobile);
				String hideEmail = Login.maskEmail(email);

				Log.d(SignUpNextPhase.logTag, "hideEmail " + hideEmail + " hideNumber " + hideNumber);

				String part1 = mesage.substring(0, mesage.indexOf("and"));
				String part2 = mesage.substring(mesage.indexOf("and"), mesage.length());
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
				Toast.makeText(activity, mesage, Toast.LENGTH_LONG).show();
				//error message
			}
		} else {
			error.printStackTrace();
			progressDialog.dismiss();
		}
	}
}
