/*
 * Poll screen. onCreate sets up the toolbar and calls loadPoll with count, which posts the client
 * id, employee id and offset from "MyProfile" and hands the reply and a new progress dialog to
 * PollListCallback. selectOption keeps one option highlighted at a time and remembers the button
 * that came with it. submitPoll posts the chosen poll and option ids to SubmitResponseHandler's
 * request. handleExit picks where to go on back or up from the intent's "Poll" extra, and the
 * static helpers give whole-unit differences between two Dates.
 */
package dalrarel.perks.poll;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.koushikdutta.ion.Ion;

import java.util.Date;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class SubmissionPoll extends AppCompatActivity {
    LinearLayout pollLayout;
    Button moreButton;
    /**
     * Offset passed to the first loadPoll; it starts at 0.
     */
    int count = 0;
    String logTag = "SubmissionPoll";
    /**
     * The option currently highlighted, or null before any choice; selectOption uses it to reset
     * the previous option.
     */
    RadioButton selectedRadio = null;
    /**
     * Button that came with the last chosen option; it is hidden when another option is chosen.
     */
    private Button pendingButton;
    /**
     * Each timestamp is cut to whole minutes since the epoch before subtracting, so 10:00:59 to
     * 10:01:00 gives 1 and 10:00:00 to 10:00:59 gives 0. Either date null gives 0, and an end
     * before the start gives a negative result.
     */
    public static int minutesBetween(Date startDate, Date endDate) {

        if (startDate == null || endDate == null) {
            return 0;
        }
        long endTime = endDate.getTime();
        long startTime = startDate.getTime();
        return (int) ((endTime / 60000) - (startTime / 60000));
    }

    // Highlights the chosen option and hides the previously shown button
    void selectOption(RadioButton thisRadio,Button submitButton)
    {

        // The earlier choice is unchecked and given back its plain colours, so only one option
        // looks selected.
        if(selectedRadio != null)
        {
            selectedRadio.setChecked(false);
            selectedRadio.setBackgroundColor(getResources().getColor(R.color.white));
            selectedRadio.setTextColor(getResources().getColor(R.color.black));
        }
        thisRadio.setChecked(true);
        thisRadio.setBackgroundColor(getResources().getColor(R.color.fill_graph));
       thisRadio.setTextColor(getResources().getColor(R.color.white));
        selectedRadio = thisRadio;
        // Only the newest option's button is kept as pending; the one from the earlier choice is
        // hidden.
        if(pendingButton != null)
        {
            pendingButton.setVisibility(View.GONE);
        }
        pendingButton = submitButton;

    }

    /**
     * btnArray[0] is sent as the poll id and btnArray[1] as the option id, so the array needs at
     * least two elements.
     */
    void submitPoll(final String[] btnArray)
    {
        // A new dialog is made per submission and passed with the activity to
        // SubmitResponseHandler.
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Please Wait... ");
        progressDialog.show();
        Log.d(logTag, "value of poll Id " + btnArray[0]);
        Log.d(logTag, "value of optID" + btnArray[1]);

        SharedPreferences profilePref =
                getSharedPreferences("MyProfile", Context.MODE_PRIVATE);



        Ion.with(SubmissionPoll.this)
                .load(getResources().getString(R.string.givePollAnswer))
                .setBodyParameter("optionid",btnArray[1])
                .setBodyParameter("pollid",btnArray[0])
                .setBodyParameter("answerby",profilePref.getString("EmployeeId",""))
                .setBodyParameter("clientid",profilePref.getString("ClientId",""))
                .setBodyParameter("device",getResources().getString(R.string.device))
                .asJsonObject().setCallback(new SubmitResponseHandler(this,progressDialog));
    }

    /**
     * Days are counted as whole 86400000 ms blocks since the epoch, so 23:00 to 01:00 the next
     * day, both UTC, gives 1 even though only two hours pass.
     */
    public static int daysBetween(Date startDate, Date endDate) {

        if (startDate == null || endDate == null) {
            return 0;
        }
        long endTime = endDate.getTime();
        long startTime = startDate.getTime();
        return (int) ((endTime / 86400000) - (startTime / 86400000));
    }
    /**
     * Each call makes its own progress dialog and sends offset as "value", with the employee id so
     * the reply can be specific to that employee.
     */
    void loadPoll(int offset)
    {

        SharedPreferences profilePref =
                getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        String clientid = profilePref.getString("ClientId", "");
        Log.d(logTag,"value of count "+offset);
        final ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        Log.d(logTag, "client id " + clientid);


        String employeeId = profilePref.getString("EmployeeId","");
        Log.d(logTag,"employeeid "+employeeId);
        Log.d(logTag,"value "+String.valueOf(offset));


        Ion.with(SubmissionPoll.this).load(getResources().getString(R.string.displayPollByValue))
                .setBodyParameter("clientid", clientid)
                .setBodyParameter("employeeid",employeeId)
                .setBodyParameter("value", String.valueOf(offset))
                .setBodyParameter("device",getResources().getString(R.string.device))
                .asJsonObject().setCallback(new PollListCallback(this,progressDialog));


    }

    /**
     * Whole seconds since the epoch are subtracted, so 1.9 s to 2.1 s gives 1; the int cast limits
     * the result to about 68 years either way.
     */
    public static int secondsBetween(Date startDate, Date endDate) {

        if (startDate == null || endDate == null) {
            return 0;
        }
        long endTime = endDate.getTime();
        long startTime = startDate.getTime();
        return (int) ((endTime / 1000) - (startTime / 1000));
    }

    /**
     * Whole hours since the epoch are subtracted, so 09:59 to 10:01 gives 1.
     */
    public static int hoursBetween(Date startDate, Date endDate) {

        if (startDate == null || endDate == null) {
            return 0;
        }
        long endTime = endDate.getTime();
        long startTime = startDate.getTime();
        return (int) ((endTime / 3600000) - (startTime / 3600000));
    }

    // Navigates away depending on where the poll screen was opened from
    private void handleExit()
    {
        // The launching intent must carry a "Poll" extra; a null value here would throw on
        // equalsIgnoreCase.
        if(getIntent().getStringExtra("Poll").equalsIgnoreCase("pushPoll"))
        {
            Log.d(logTag,"poll from push ");
            SharedPreferences prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
            String isLoggedIn = prefs.getString("IsLoggedInM", "");
            // A stored "y" in either case means logged in and opens HomePage; anything else,
            // including a missing value, opens Login and then finishes this screen.
            if (isLoggedIn.equalsIgnoreCase("y")) {

                startActivity(new Intent(this,HomePage.class));






            } else {

                startActivity(new Intent(this,Login.class));

                finish();


            }

        }
        else if(getIntent().getStringExtra("Poll").equalsIgnoreCase("homePoll"))
        {
            Log.d(logTag,"poll from home");
            finish();
        }
        else
        {
            Log.d(logTag,"poll from menu");
            finish();

        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs before handleExit, so the activity is already finishing
        // when handleExit starts a new screen or calls finish.
        super.onBackPressed();
       handleExit();
    }

    private Toolbar toolbar;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.pollTool);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Poll");

        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submission_poll);
         moreButton = (Button)findViewById(R.id.morePoll);

        pollLayout = (LinearLayout)findViewById(R.id.pollLL);
        setupToolbar();
        // The first load always uses the initial count of 0.
        loadPoll(count);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            // The up arrow takes the same exit path as back but without the default back handling
            // first.
            handleExit();

        }

        return true;
    }
}
