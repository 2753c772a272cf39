/*
 * Poll composer. onCreate finds the question field and builds an option list shared by
 * AddOptionListener and PollSendListener. It adds the first two option rows and wires the send
 * button with the day, hour and minute spinners. groupCheckBoxes starts empty here and is the list
 * PollSelectAllListener toggles.
 */
package dalrarel.perks.communication;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

/**
 * Writes a poll question with two to four choices and a duration; PollSendListener picks the
 * groups and starts PollPushService.
 */
public class CreatePoll extends AppCompatActivity {
	String logTag = "CreatePoll";
	EditText question;
	SharedPreferences profilePrefs;
	List<CheckBox> groupCheckBoxes = new ArrayList<CheckBox>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_poll);
		profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
		question = (EditText) findViewById(R.id.question);
		// AddOptionListener appends to this list and PollSendListener reads the same instance, so
		// both see the same option fields.
		List<EditText> options = new ArrayList<EditText>();
		View addOption = findViewById(R.id.addOption);
		AddOptionListener optionAdder = new AddOptionListener(this, options, getLayoutInflater(), (LinearLayout) findViewById(R.id.options));
		// The poll starts with two choices.
		optionAdder.onClick(addOption);
		optionAdder.onClick(addOption);
		// Attached after the two direct calls, so the first two rows never come from a click.
		addOption.setOnClickListener(optionAdder);
		findViewById(R.id.send).setOnClickListener(new PollSendListener(this, options, (Spinner) findViewById(R.id.days),
				(Spinner) findViewById(R.id.hours), (Spinner) findViewById(R.id.minutes)));
	}
}
