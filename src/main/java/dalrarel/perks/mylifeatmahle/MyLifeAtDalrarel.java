/*
 * Displays one post opened from the feed. Title, author, date and image address come from intent
 * extras, and the HTML body is wrapped in a page with image-width CSS and loaded into a WebView.
 * ArticleWebViewClient and ArticleLongClickListener make link taps and long presses in the body do
 * nothing. Back and up both go through handleBack, which either finishes or starts HomePage or
 * Login depending on the "Dalrarel" extra.
 */
package dalrarel.perks.mylifeatmahle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class MyLifeAtDalrarel extends AppCompatActivity {
    private ImageView imageView;
    private TextView titleView;
    private TextView adminNameView;
    private WebView contentView;
    private Toolbar toolbar;
    /**
     * The style caps images at the page width, so wide pictures in the post body scale down
     * instead of overflowing the view.
     */
    private String wrapHtml(String string) {
        return "<html><head><style>img{max-width: 100%; width:auto; height: auto;}</style></head><body>" + string + "</body></html>";
    }
    private void setupToolbar(){

        toolbar = (Toolbar) findViewById(R.id.myLife_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    private void handleBack() {
        // The "Dalrarel" extra must be present. Posts opened from the feed carry
        // "activityDalrarel" and reach the final branch, which finishes. For a push launch, a
        // logged-in user gets HomePage started on top without this activity finishing.
        if (getIntent().getStringExtra("Dalrarel").equalsIgnoreCase("pushDalrarel")) {
            Log.d(logTag, "Dalrarel from push ");
            SharedPreferences preferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
            String loggedInSuccess = preferences.getString("IsLoggedInM", "");
            if (loggedInSuccess.equalsIgnoreCase("y")) {
                startActivity(new Intent(this, HomePage.class));
            } else {
                startActivity(new Intent(this, Login.class));
                finish();
            }
        } else if(getIntent().getStringExtra("Dalrarel").equalsIgnoreCase("homeDalrarel")){
            Log.d(logTag, "Dalrarel from home");
            finish();
        } else {
            Log.d(logTag, "Dalrarel from menu");
            finish();
        }
    }
    private String logTag = "MyLifeAtDalrarel";
    @Override
    public void onBackPressed() {
        // super is not called here, so handleBack alone decides whether the activity finishes.
        handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_life_at_dalrarel);
        setupToolbar();
        // url must be non-null because isEmpty is called on it below.
        String url = getIntent().getStringExtra("image");
        Log.d(logTag, "image " + url);
        titleView = (TextView) findViewById(R.id.myLife_newsTitle);
        titleView.setText(getIntent().getStringExtra("title"));

        adminNameView = (TextView) findViewById(R.id.myLife_adminName);
        adminNameView.setText(getIntent().getStringExtra("adminName"));
        imageView = (ImageView) findViewById(R.id.myLife_newsImage);
        // An empty image address, which the list allows, skips the image load.
        if (!url.isEmpty())
            Picasso.with(this).load(getIntent().getStringExtra("image")).into(imageView);
        contentView = (WebView) findViewById(R.id.myLife_about);
        TextView dateView = (TextView) findViewById(R.id.myLife_date);
        dateView.setText(getIntent().getStringExtra("date"));
        // This swallows every long press on the body, so the web view's default long-press
        // handling never starts.
        contentView.setOnLongClickListener(new ArticleLongClickListener(this));

        // TEXT_AUTOSIZING exists from KitKat on, so older versions fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        else
            contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        String content = getIntent().getStringExtra("post_content");
        contentView.loadDataWithBaseURL("file:///android_asset/", wrapHtml(content), "text/html", "utf-8", null);
        // The client is set after loading starts, but it still governs later navigations such as
        // link taps.
        contentView.setWebViewClient(new ArticleWebViewClient(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }
        return true;
    }
}
