/*
 * Shows a single event's details. The title, author, venue, time, image URL and HTML description
 * all come from the launching intent's extras and are bound to the layout's views. The image loads
 * through Picasso only when its URL is present, and tapping the image opens a full-screen image
 * screen. The description is rendered as HTML in a web view. Both the toolbar's up arrow and the
 * back key go through navigateBack, which picks the destination from the "Event" extra.
 */
package dalrarel.perks.event;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class EventDescription extends AppCompatActivity {

    private Toolbar toolbar;
    private SharedPreferences prefs;
    /**
     * MIME type and charset passed to WebView.loadData when the description is rendered.
     */
    String mimeType = "text/html";
    String encoding = "utf-8";
    private ImageView imageView;
    private TextView titleView, venueView, authorView, timeView;
    private WebView webView;
    private String TAG = "EventDescription";

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.eventDescription_toolbar);
        toolbar.setTitle("Event");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Chooses the exit route from the "Event" extra. For "pushEvent" it opens the home page when
     * the stored IsLoggedInM flag is "y"; otherwise it opens the login screen and finishes this
     * one. Any other value, such as the "activityEvent" set by the event list, just finishes. The
     * extra is expected to be present, because equalsIgnoreCase is called on it directly.
     */
    private void navigateBack() {
        String eventName = getIntent().getStringExtra("Event");
        if (eventName.equalsIgnoreCase("pushEvent")) {
            SharedPreferences mPrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
            String isLoggedIn = mPrefs.getString("IsLoggedInM", "");
            if (isLoggedIn.equalsIgnoreCase("y")) {
                Intent intent = new Intent(this, HomePage.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Login.class);
                startActivity(intent);
                finish();
            }
        } else if (eventName.equalsIgnoreCase("homeEvent")) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() { super.onBackPressed(); navigateBack(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_description);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

        //----------------------Set ToolBar -------------------------
        setupToolbar();

        titleView = (TextView) findViewById(R.id.desc_eventTitle);
        imageView = (ImageView) findViewById(R.id.desc_evventImage);
        venueView = (TextView) findViewById(R.id.desc_eventVenu);
        timeView = (TextView) findViewById(R.id.desc_evenTime);
        webView = (WebView) findViewById(R.id.desc_eventWeb);
        authorView = (TextView) findViewById(R.id.eventAuthorName);

        Intent intent = getIntent();
        String createdBy = intent.getStringExtra("createdBy");
        String description = intent.getStringExtra("description");
        String eventTime = intent.getStringExtra("eventTime");
        String eventTitle = intent.getStringExtra("eventTitle");
        final String imageName = intent.getStringExtra("imageName");
        String venue = intent.getStringExtra("venue");
        Log.d(TAG, "event time "+eventTime);

        authorView.setText(createdBy);
        titleView.setText(eventTitle);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        venueView.setText(venue);
        // Skips loading when the extra is absent or empty, so the image view keeps whatever the
        // layout inflated.
        if (imageName != null) {
            if (!imageName.isEmpty()) {
                Picasso.with(this).load(imageName).into(imageView);
            }
        }
        timeView.setText(eventTime);

        webView.loadData(description, mimeType, encoding);
        webView.setOnLongClickListener(new DescriptionLongClickListener(this));
        webView.setClickable(false);

        // The same URL, which may be null or empty, is handed to the full-image screen.
        imageView.setOnClickListener(new ImageClickListener(this,imageName));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every menu item reports itself as handled by returning true, but only the up arrow
        // triggers navigation.
        if (id == android.R.id.home) {
            navigateBack();
        }
        return true;
    }



}
