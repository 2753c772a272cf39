/*
 * Message composer. onCreate wires the next button, the "all" box, and a group request handled by
 * GroupRequestCallback. Loaded ids collect in allGroupIds through appendGroupId, while groupIds
 * and allSelected track the choice. send checks that a group is chosen, hands the text and target
 * to MessagePushService, and closes the screen.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

/**
 * Writes a text message and sends it to the chosen groups through MessagePushService.
 */
public class PostMessage extends AppCompatActivity {
	String logTag = "PostMessage";
	EditText messageField;
	LinearLayout layout;
	List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	String groupIds = "";
	String allGroupIds = "";
	boolean allSelected;

	/**
	 * Adds a loaded group id, which already ends with its comma, to the ids "all" selects.
	 */
	void appendGroupId(String id) {
		// Plain concatenation, so ids "3," and "7," give "3,7,".
		allGroupIds += id;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_message);
		SharedPreferences profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
		messageField = (EditText) findViewById(R.id.message);
		layout = (LinearLayout) findViewById(R.id.sendLL);
		Button next = (Button) findViewById(R.id.next);
		CheckBox all = (CheckBox) findViewById(R.id.all);
		next.setOnClickListener(new SendButtonListener(this, next, (LinearLayout) findViewById(R.id.groupLL)));
		all.setOnClickListener(new SelectAllListener(this, all));
		Ion.with(this)
				.load(getString(R.string.getGroup))
				.setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
				.setBodyParameter("userid", profilePrefs.getString("EmployeeId", ""))
				.setBodyParameter("device", getString(R.string.device))
				.asJsonObject()
				.setCallback(new GroupRequestCallback(this, profilePrefs, all, (LinearLayout) findViewById(R.id.abc), next));
	}

	public void send(View v) {
		// An empty string or a lone "," counts as no group chosen.
		if (groupIds.isEmpty() || groupIds.equals(",")) {
			Toast.makeText(this, "Please select any group", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent i = new Intent(this, MessagePushService.class);
		i.putExtra("message", messageField.getText().toString());
		// With "all" ticked, the service gets the literal "All" instead of the id list, whereas
		// PostNotice sends allGroupIds.
		i.putExtra("sendToWho", allSelected ? "All" : groupIds);
		startService(i);
		// Finishes at once; the push service carries out the send after the screen closes.
		finish();
	}
}
