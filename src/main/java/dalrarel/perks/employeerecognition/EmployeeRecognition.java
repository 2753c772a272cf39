/*
 * Lets the user search for a colleague to recognise by typing a name or code. onCreate inflates
 * the layout, opens the "MyProfile" preferences and binds the views. searchEmployee then swaps
 * which views are visible, clears the results list and posts the search form to the server through
 * Ion. The JSON reply goes to EmployeeListCallback, which is given this activity and the progress
 * dialog.
 */
package dalrarel.perks.employeerecognition;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class EmployeeRecognition extends AppCompatActivity {
    ListView resultList;
    Context context;
    String tag = "EmployeeRecognition";
    EmployeeRecognitionAdapter resultsAdapter;

    /**
     * Raw list of search results, cleared at the start of every search so that rows from an
     * earlier query never linger.
     */
    final List results = new ArrayList();
    private EditText empCodeInput;
    private SharedPreferences profilePrefs;
    private Activity activity;
    private Button submitButton;
    private ImageView awardIcon;
    private TextView messageText;
    private Toolbar toolbar;

    private void setupToolbar(){

        toolbar = (Toolbar) findViewById(R.id.toolbarEmployeeRecognition);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Recognition");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_recognition);
        profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        activity = this;

        setupToolbar();
        empCodeInput = (EditText) findViewById(R.id.empNameOrCode);
        awardIcon = (ImageView) findViewById(R.id.award_icon);
        messageText = (TextView) findViewById(R.id.txt);
        submitButton = (Button) findViewById(R.id.recognitionSubmit);
        context = this;
        resultList = (ListView) findViewById(R.id.listView);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen. Returning true for every item marks every menu
        // selection as handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void searchEmployee(View view){

        // The tapped search control is itself hidden; the submit button shown here searches again.
        view.setVisibility(View.GONE);
        submitButton.setVisibility(View.VISIBLE);
        awardIcon.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard, using the window token of the focused view, so that the results
        // list is not covered.
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        results.clear();
        // Notifies the adapter at once so the list shows empty while the new request is running.
        // The null check covers the case where no adapter has been created yet.
        if (resultsAdapter != null) resultsAdapter.notifyDataSetChanged();
        // The dialog lives only in this call and is handed to the callback rather than kept in a
        // field.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait...");
        dialog.show();
        // Sends the client id and the signed-in employee id from "MyProfile" (empty strings if
        // they are absent), the device string, and the typed text as "empcode" as form body
        // parameters. The request is asynchronous, so this method returns before any results
        // arrive.
        Ion.with(this)
                .load(getString(R.string.getUsers))
                .setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
                .setBodyParameter("sperson", profilePrefs.getString("EmployeeId", ""))
                .setBodyParameter("device", this.getResources().getString(R.string.device))
                .setBodyParameter("empcode", empCodeInput.getText().toString())
                .asJsonObject().setCallback(new EmployeeListCallback(EmployeeRecognition.this,dialog));

    }


}
