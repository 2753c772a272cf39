/*
 * Lets the user pick up to two recognition topics for one employee before moving on to the
 * response screen. onCreate reads the employee's name, image and id from the launching intent,
 * resets the shared topic and selection lists, shows a progress dialog and requests the topics.
 * TopicsCallback fills topicList, installs TopicsAdapter and the TopicClickListener, and dismisses
 * the dialog. The Next button forwards the employee extras and the selected positions once at
 * least one topic is chosen.
 */
package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import dalrarel.perks.R;

public class RecognitionTopics extends AppCompatActivity implements View.OnClickListener {

    String tag = "RecognitionTopics";
    private SharedPreferences prefs;
    private Toolbar toolbar;
    private LinearLayoutManager layoutManager;
    /**
     * Static and shared with TopicsCallback, which appends fetched topics here. onCreate replaces
     * it so topics from an earlier visit do not pile up.
     */
    public static ArrayList<Topic> topicList = new ArrayList<Topic>();
    private String name = "", image = "", userId = "";
    private TextView nextButton;
    /**
     * Holds the Integer list positions of chosen topics. It is static so TopicsAdapter can read it
     * while drawing rows and TopicClickListener can edit it.
     */
    public static ArrayList selectedPositions = new ArrayList();
    ListView topicsListView;
    TopicsAdapter topicsAdapter;
    ProgressDialog progressDialog;
    /**
     * Created with the activity, but TopicsCallback attaches it to the list only after the topics
     * arrive.
     */
    AdapterView.OnItemClickListener itemClickListener = new TopicClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topics_activity);
        prefs = getSharedPreferences(
                "MyProfile", MODE_PRIVATE);
        name = getIntent().getStringExtra("name");
        image = getIntent().getStringExtra("image");
        userId = getIntent().getStringExtra("userId");


        Log.d(tag, "image " + image + " name " + name + " " + userId);


        setupToolbar();


        // Reset before loading so each opening of the screen starts with empty static lists.
        selectedPositions = new ArrayList();
        topicList = new ArrayList();
        topicsListView = (ListView) findViewById(R.id.topicsRecyclerView);
        layoutManager = new LinearLayoutManager(RecognitionTopics.this);
        nextButton = (TextView) findViewById(R.id.topics_next);
        nextButton.setOnClickListener(this);


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // TopicsCallback dismisses this on both its success and failure paths.
        progressDialog.show();


        loadTopics();


    }

    private void loadTopics() {
        Ion.with(RecognitionTopics.this)
                .load(getString(R.string.link_get_recognize))
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject()
                .setCallback(new TopicsCallback(this));
    }


    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbarRecTopics);
        toolbar.setVisibility(View.VISIBLE);

        toolbar.setTitle("Recognition Topics");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(this.getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every menu item, so all selections count as handled here.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topics_next:
                if (selectedPositions.size() != 0) {
                    Intent i = new Intent(RecognitionTopics.this, EmployeeRecognitionResponse.class);
                    i.putExtra("image", image);
                    i.putExtra("name", name);
                    i.putExtra("userId", userId);
                    // The ArrayList is passed as a Serializable extra; its elements are positions
                    // in topicList.
                    i.putExtra("selectedPos", selectedPositions);
                    startActivity(i);
                } else {
                    Toast.makeText(RecognitionTopics.this, "Please select behaviour ", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
