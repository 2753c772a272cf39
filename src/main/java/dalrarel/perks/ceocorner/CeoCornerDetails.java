/*
 * Shows one post from the extras set by CeoCornerAdapter.openDetails: title, author name, date,
 * optional image and HTML body. onCreate fills the views from the Intent, renders post_content in
 * a WebView and then builds the toolbar with the post title; the up button finishes the activity
 * and returns to the list.
 */
package dalrarel.perks.ceocorner;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class CeoCornerDetails extends AppCompatActivity {
    private String logTag= "CeoCornerDetails";
    private TextView titleView, dateView, adminView;
    private ImageView imageView;
    private WebView contentView;
    private Toolbar toolbar;
    String mimeType = "text/html";
    String encoding = "utf-8";


    private void setupToolbar() {
        toolbar= (Toolbar) findViewById(R.id.ceoDetails_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        // The toolbar title repeats the post title from the same extra shown in titleView.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceo_corner_details);
        titleView = (TextView) findViewById(R.id.ceoDetails_newsTitle);
        titleView.setText(getIntent().getStringExtra("title"));

        adminView = (TextView) findViewById(R.id.ceoDetails_adminName);
        adminView.setText(getIntent().getStringExtra("adminName"));

        imageView =(ImageView)findViewById(R.id.ceoDetails_newsImage);
        // An empty image address, which the list allows, skips the image load.
        if (!getIntent().getStringExtra("image").isEmpty())
            Picasso.with(CeoCornerDetails.this).load(getIntent().getStringExtra("image")).into(imageView);

        contentView = (WebView) findViewById(R.id.ceoDetails_about);
        dateView =  (TextView) findViewById(R.id.ceoDetails_date);
        dateView.setText(getIntent().getStringExtra("date"));
        // post_content is rendered as HTML in UTF-8, taken as it is (not URL-encoded).
        contentView.loadDataWithBaseURL(null, getIntent().getStringExtra("post_content"), mimeType, encoding, null);
        Log.d(logTag, "value "  );

        // setupToolbar runs after setContentView, since it looks up the toolbar in the inflated
        // layout.
        setupToolbar();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up finishes only this activity, so the list below it shows again; every menu
                // item returns true.
                finish();
                break;
        }
        return true;
    }

}
