/*
 * Started service that posts a text message. Each start builds the author's display name from the
 * name parts in "MyProfile" and sets recipientType from sendToWho. It then sends one form request
 * with flag "2" to the pushMessage address, and the reply goes to MessagePushCallback. It cannot
 * be bound.
 */
package dalrarel.perks.communication;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class MessagePushService extends Service {
	
/**
 * Both fields are rewritten on every start and read only within that start.
 */
private String fullName;
private String recipientType;
String logTag = "MessagePushService";

	@Override
	public IBinder onBind(Intent intent) 

	{

		throw new UnsupportedOperationException("Not yet implemented");
	}
	@Override
	public void onCreate() 
	{

		super.onCreate();
		Log.d(logTag, "i m in on Create ");
		

	}
	@Override
	public void onStart(Intent intent, int startId) {

		super.onStart(intent, startId);
		// A sticky restart after the process was killed brings no intent and nothing to send.
		if (intent == null) {
			stopSelf(startId);
			return;
		}
		SharedPreferences profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

		String firstName,lastName,  middleName;

		 firstName = profilePrefs.getString("FirstNameM", "");

		 middleName = profilePrefs.getString("MiddleName", "");

		 lastName = profilePrefs.getString("LastNameM", "");

		// With first "A", middle "B" and last "C" this is "A B C"; an empty middle name gives "A
		// C" instead of a double space.
		String fullNameWithMid = firstName + " " + middleName + " "
				+ lastName;

		String firstAndLastName = firstName + " " + lastName;

		// Only an exactly empty middle name picks the short form; a middle name of " " yields "A
		// C".
		if (middleName.equals("")) {

			Log.d(logTag, "first and last name " + firstAndLastName);

			fullName = firstAndLastName;

		} else {

			Log.d(logTag, "full name " + fullNameWithMid);
			fullName = fullNameWithMid;
		}

		String sendToWho = intent.getStringExtra("sendToWho");
		String message = intent.getStringExtra("message");
		Log.d(logTag, "value of send to who " + sendToWho);
		Log.d(logTag, "valuee of msg " + message);

		// sendToWho must be present. "all" in any case gives recipientType "All", and any other
		// value gives "Selected"; the raw value is sent as selected_user either way.
		if (sendToWho.equalsIgnoreCase("All")) {
			recipientType = "All";
			Log.d(logTag, "value of user" + recipientType);
		} else {

			recipientType = "Selected";
			Log.d(logTag, "value of user" + recipientType);
		}
		Log.d(logTag, "value of client id "
				+ profilePrefs.getString("ClientId", ""));
		Log.d(logTag, "value of employee id "
				+ profilePrefs.getString("EmployeeId", ""));

		// The API key goes under "gpk" here, while the image upload sends it as "googleapi"; no
		// timeout is set, so Ion's default applies.
		Ion.with(MessagePushService.this)
				.load(getString(R.string.pushMessage))
				.setBodyParameter("flag", "2")
				.setBodyParameter("client_id", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("gpk", getString(R.string.client_api_key))
				.setBodyParameter("content", message)
				.setBodyParameter("author", profilePrefs.getString("EmployeeId", ""))
				.setBodyParameter("auth", fullName).setBodyParameter("like", "LIKE_YES")
				.setBodyParameter("comment", "COMMENT_YES").setBodyParameter("selected_user", sendToWho)
				.setBodyParameter("user3", recipientType).setBodyParameter("push", "PUSH_YES")
				.asJsonObject().setCallback(new MessagePushCallback(this));
		
		
		

	}

}
