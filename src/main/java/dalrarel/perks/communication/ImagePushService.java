/*
 * Started service that uploads an image post in the background. Each start reads filePath,
 * message, fullName and sendToWho from the intent. A .png or .jpg file is turned into Base64 text.
 * One form request then goes to the postPicture address with the client and employee ids from the
 * "MyProfile" preferences, and the reply goes to ImagePushResultCallback. It cannot be bound.
 */
package dalrarel.perks.communication;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import dalrarel.perks.R;

public class ImagePushService extends Service {
String logTag = "ImagePushService";
/**
 * Overwritten by every start; setBodyParameter takes the string at call time, so a later start
 * does not change a request already built.
 */
private String encodedImage = "";
	@Override
	public IBinder onBind(Intent intent) {

		throw new UnsupportedOperationException("Not yet implemented");
	}

	/**
	 * Reads the whole file into memory in 5 KB chunks and returns its Base64 text, or "" when the
	 * file cannot be opened; a read error partway keeps the bytes read so far. For example, a
	 * 12,000-byte file is read as 5,120 + 5,120 + 1,760 bytes and encodes to 16,000 characters
	 * plus line breaks.
	 */
	private String encodeImageToBase64(String path) {

		Log.d(logTag, " i m going to encode image to base 64 ");
		String encodeString = "";
		try {
			InputStream inputStream = new FileInputStream(path);
			byte[] buffer = new byte[5*1024];
			int bytesRead;
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			
			try {
				while ((bytesRead = inputStream.read(buffer)) != -1) {
					output.write(buffer, 0, bytesRead);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			byte[] data = output.toByteArray();
			// DEFAULT wraps the output into lines of 76 characters, each ending with a newline.
			encodeString = Base64.encodeToString(data, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return encodeString;

	}
	@Override
	public void onCreate() {

		super.onCreate();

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
		
		// filePath must be present. The test is a case-sensitive substring match, so "a.JPG" is
		// sent as the path text itself rather than encoded, while "b.png.txt" is encoded.
		String filePath = intent.getStringExtra("filePath");
		
		// image files are sent base64 encoded, anything else as it is
		if(filePath.contains(".png") || filePath.contains(".jpg"))encodedImage = encodeImageToBase64(filePath);
		else encodedImage = filePath;
		String content = intent.getStringExtra("message");
		String authName = intent.getStringExtra("fullName");

		String sendToWho = intent.getStringExtra("sendToWho");
		Log.d(logTag, "value of send to who " + sendToWho);

		Log.d(logTag, "message " + content + "fullname " + authName
				+ " employee id  " + profilePrefs.getString("EmployeeId", "") + " sendToWho " + sendToWho + "encoded image " + encodedImage);

		// Posts with flag "3", likes and comments on and user3 always "Selected";
		// ImagePushResultCallback gets recipient, text and author name.
		Ion.with(ImagePushService.this)
				.load(getString(R.string.postPicture))
				.setTimeout(3600000).setBodyParameter("push", "PUSH_YES").setBodyParameter("flag", "3")
				.setBodyParameter("client_id", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("googleapi", getString(R.string.client_api_key)).setBodyParameter("uploadimage", encodedImage)
				.setBodyParameter("content", content)
				.setBodyParameter("author", profilePrefs.getString("EmployeeId", ""))
				.setBodyParameter("auth", authName).setBodyParameter("like", "LIKE_YES")
				.setBodyParameter("comment", "COMMENT_YES").setBodyParameter("user3", "Selected").setBodyParameter("selected_user",sendToWho)
		.asJsonObject().setCallback(new ImagePushResultCallback(this, sendToWho, content, authName));
		
		
		
	 
	}
	
}
