/*
 * Notice composer. onCreate hands the schedule button to NoticeScheduleListener with the day, hour
 * and minute spinners, the "all" box to NoticeSelectAllListener, and the group request to
 * NoticeRequestCallback. Loaded ids collect in allGroupIds, while groupIds and allSelected hold
 * the user's choice. submit checks the selection, starts NoticePushService with the title, text,
 * targets and both times, and closes.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

/**
 * Writes a notice with a duration and sends it to the chosen groups through NoticePushService.
 */
public class PostNotice extends AppCompatActivity {
	String logTag = "PostNotice";
	EditText titleField, contentField;
	LinearLayout layout;
	Button submitButton;
	List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	String groupIds = "";
	String allGroupIds = "";
	boolean allSelected;

	/**
	 * Adds a loaded group id, which already ends with its comma, to the ids "all" selects.
	 */
	void appendGroupId(String id) {
		// Plain concatenation, so "3," then "7," gives "3,7,".
		allGroupIds += id;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_notice);
		SharedPreferences profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
		titleField = (EditText) findViewById(R.id.noticeTitle);
		contentField = (EditText) findViewById(R.id.noticeContent);
		layout = (LinearLayout) findViewById(R.id.scheduleLL);
		submitButton = (Button) findViewById(R.id.submit);
		CheckBox all = (CheckBox) findViewById(R.id.all);
		findViewById(R.id.schedule).setOnClickListener(new NoticeScheduleListener(this, (Spinner) findViewById(R.id.days),
				(Spinner) findViewById(R.id.hours), (Spinner) findViewById(R.id.minutes), (LinearLayout) findViewById(R.id.groupLL)));
		all.setOnClickListener(new NoticeSelectAllListener(this, all));
		Ion.with(this)
				.load(getString(R.string.getGroup))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("userid", profilePrefs.getString("EmployeeId", ""))
				.setBodyParameter("device", getString(R.string.device))
				.asJsonObject()
				.setCallback(new NoticeRequestCallback(this, profilePrefs, all, (LinearLayout) findViewById(R.id.abc)));
	}

	/**
	 * The end time comes first: endTime is sent as unPublishDate and startTime as currentdate.
	 */
	void submit(String endTime, String startTime) {
		// An empty string or a lone "," counts as no group; the toast returns and the screen stays
		// open.
		if (groupIds.isEmpty() || groupIds.equals(",")) {
			Toast.makeText(this, "Please select any group", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent i = new Intent(this, NoticePushService.class);
		i.putExtra("title", titleField.getText().toString());
		i.putExtra("message", contentField.getText().toString());
		// With "all" ticked, the full id list such as "3,7," is sent, not the word All that
		// PostMessage uses.
		i.putExtra("sendToWho", allSelected ? allGroupIds : groupIds);
		i.putExtra("unPublishDate", endTime);
		i.putExtra("currentdate", startTime);
		startService(i);
		// Closes right after starting the service.
		finish();
	}
}
