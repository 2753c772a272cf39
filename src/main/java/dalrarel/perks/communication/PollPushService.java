package dalrarel.perks.communication;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import dalrarel.perks.R;

public class PollPushService extends Service {
    String logTag = "PollPushService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Log.d(logTag, " i m here  ");
    }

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

        com.b.b.r.a(this)
                .b(getResources().getString(R.string.createPoll))
                .b("flag", "4")
                .b("clientid", prefs.getString("ClientId", ""))
                .b("uuid", prefs.getString("EmployeeId", ""))
                .b("gpk", getResources().getString(R.string.client_api_key))
                .b("poll_ques", question)
                .b("optflag", "1")
                .b("poll_option", options)
                .b("Publish_time", publishTime)
                .b("unPublish_time", unPublishTime)
                .b("user3", "Selected")
                .b("selected_user", groupId)
                .b("device", getResources().getString(R.string.device))
                .a()
                .a(new PollPushCallback(this));

    }
}
