/*
 * Background service that posts one notice to the server's createNotice endpoint. The notice's
 * title, message, recipients and publish window come from the start intent's extras. The author
 * name and the client and employee ids come from the "MyProfile" preferences. The Ion reply goes
 * to NoticePushCallback.
 */
package dalrarel.perks.communication;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

/**
 * Started only; onBind throws, so any bind attempt fails.
 */
public class NoticePushService extends Service {
String logTag ="NoticePushService";
    /**
     * Built on each onStart from the stored name parts and sent as the "author" parameter.
     */
    private String authorName;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(logTag,"i m in on Create ");

    }
    @Override
    public void onStart(Intent intent, int startId) {
        // onStart runs once for each start request, so every start sends one notice.
        super.onStart(intent, startId);
        // A sticky restart after the process was killed brings no intent and nothing to send.
        if (intent == null) {
            stopSelf(startId);
            return;
        }
        SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        String fName = prefs.getString("FirstNameM", "");
        String mName = prefs.getString("MiddleName", "");
        String lName = prefs.getString("LastNameM", "");
        String fullName = fName + " " + mName + " " + lName;
        String firstAndLastName = fName + " " + lName;
        // The middle name goes in only when it is stored. For example, "Ana", "" and "Lee" give
        // "Ana Lee", while "Ana", "M" and "Lee" give "Ana M Lee".
        if (mName.equals("")) {
            Log.d(logTag,"first and last name "+firstAndLastName);
            authorName = firstAndLastName;
        } else {
            Log.d(logTag,"full name "+fullName);
           authorName = fullName;
        }
        // Extras that were not put on the intent arrive as null and are passed to setBodyParameter
        // as they are.
        String sendToWho = intent.getStringExtra("sendToWho");
        Log.d(logTag,"value of send to who "+sendToWho);
        String message = intent.getStringExtra("message");
        Log.d(logTag,"valuee of msg "+message);
        String title = intent.getStringExtra("title");
        Log.d(logTag,"valuee of title "+title);
        String unPublishDate = intent.getStringExtra("unPublishDate");
        Log.d(logTag,"valuee of unPublishDate "+unPublishDate);
        String currentDate = intent.getStringExtra("currentdate");
        Log.d(logTag,"valuee of currentdate "+currentDate);
        Log.d(logTag,"value of client id "+prefs.getString("ClientId","") );
        Log.d(logTag,"value of employee id "+prefs.getString("EmployeeId","") );

        // Always sends selecteduser "Selected", so the notice goes to the ids in sendToWho; push
        // is "PUSH_YES" and the API key comes from resources. The service does not stop itself
        // here; NoticePushCallback gets this service as its context.
        Ion.with(NoticePushService.this)
                .load(getResources().getString(R.string.createNotice))
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("noticetitle", title)
                .setBodyParameter("noticecontent", message)
                .setBodyParameter("page_author", prefs.getString("EmployeeId", ""))
                .setBodyParameter("selecteduser", "Selected")
                .setBodyParameter("selected_user", sendToWho)
                .setBodyParameter("publish_date", currentDate)
                .setBodyParameter("unpublish_date", unPublishDate)
                .setBodyParameter("push", "PUSH_YES")
                .setBodyParameter("googleapikey", getResources().getString(R.string.client_api_key))
                .setBodyParameter("dev", getResources().getString(R.string.device))
                .setBodyParameter("author", authorName)
                .asJsonObject()
                .setCallback(new NoticePushCallback(this));
    }
}
