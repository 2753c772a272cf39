/*
 * Background service that creates one poll on the server's createPoll endpoint. The question,
 * options, publish window and target group come from the start intent's extras, and the client and
 * employee ids come from the "MyProfile" preferences. The Ion reply goes to PollPushCallback,
 * which gets this service as its context.
 */
package dalrarel.perks.communication;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class PollPushService extends Service {
    String logTag = "PollPushService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works through start requests.
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.d(logTag, " i m here  ");
    }

    /**
     * Each start request sends one poll.
     */
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A sticky restart after the process was killed brings no intent and nothing to send.
        if (intent == null) {
            stopSelf(startId);
            return;
        }
        SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        final String question = intent.getStringExtra("question");
        final String options = intent.getStringExtra("options");
        final String publishTime = intent.getStringExtra("publishTime");
        String unPublishTime = intent.getStringExtra("unPublishTime");
        final String groupId = intent.getStringExtra("groupId");
        Log.d(logTag, "question" + question);
        Log.d(logTag, "options" + options);
        Log.d(logTag, "publishTime" + publishTime);
        Log.d(logTag, "unPublishTime" + unPublishTime);
        Log.d(logTag, "groupId" + groupId);

        // Sends fixed flag "4" and optflag "1", plus "Selected" in user3, so the poll goes to the
        // group ids in selected_user. Extras that were not put on the intent go out as null.
        Ion.with(this)
                .load(getResources().getString(R.string.createPoll))
                .setBodyParameter("flag", "4")
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("uuid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("gpk", getResources().getString(R.string.client_api_key))
                .setBodyParameter("poll_ques", question)
                .setBodyParameter("optflag", "1")
                .setBodyParameter("poll_option", options)
                .setBodyParameter("Publish_time", publishTime)
                .setBodyParameter("unPublish_time", unPublishTime)
                .setBodyParameter("user3", "Selected")
                .setBodyParameter("selected_user", groupId)
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject()
                .setCallback(new PollPushCallback(this));

    }
}
