package dalrarel.perks.employeeprofile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import dalrarel.perks.R;

/**
 * Started service that sends the profile image value to the upload endpoint. Binding is not
 * supported, so onBind returns null.
 */
public class RemoveProfileimageService extends Service{
   String TAG = "RemoveProfileimageService";

    private String uploadImage = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "i m here");
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A sticky restart brings no intent, and so no image to send.
        if (intent == null) {
            stopSelf(startId);
            return;
        }
        String imageValue = intent.getStringExtra("uploadImage");
        Log.d(TAG, "ImageValue String "+imageValue);
        // A value naming a .png or .jpg file is read from disk and sent as Base64. Any other
        // value, including the empty string sent when the picture is removed, is sent as is. The
        // extra must be present, because contains on null throws. A file that can't be read is
        // not sent, since an empty value would remove the picture.
        if(imageValue.contains(".png") || imageValue.contains(".jpg")) {
            uploadImage = encodeImageToBase64(imageValue);
            Log.d(TAG, "ImageValue encoded " + uploadImage);
            if (uploadImage.isEmpty()) {
                Toast.makeText(this, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
                stopSelf(startId);
                return;
            }
        }else{
            uploadImage = imageValue;
        }
        // Client and employee ids come from the "MyProfile" preferences. A missing id is sent as
        // an empty string.
        SharedPreferences prefs = this.getSharedPreferences("MyProfile",Context.MODE_PRIVATE);

        Builders.Any.U request = Ion.with(RemoveProfileimageService.this)
                .load(getResources().getString(R.string.uploadUserimage))
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("employeeid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("uploadImage", uploadImage)
                .setBodyParameter("device",getResources().getString(R.string.device));

        request.asJsonObject().setCallback(new ProfileImageCallback(this,prefs));
    }

    /**
     * Reads the whole file into memory in 5120-byte chunks and Base64-encodes it with line breaks
     * (DEFAULT). A failure to open, read or encode yields "".
     */
    private String encodeImageToBase64(String path) {
        Log.d(TAG, " i m going to encode image to base 64 ");
        String image = "";
        try {
            InputStream inputStream = new FileInputStream(path);

            byte[] buffer = new byte[5120];
            int bytesRead;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            byte[] bytes = output.toByteArray();

            image = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }
}
