/*
 * Activity that pages through thoughts one screen at a time. onCreate attaches a
 * ThoughtPageAdapter over the shared thoughtList and requests the first batch at offset 0. Each
 * reply goes to ThoughtPageLoadCallback, which appends fragments and adds a
 * ThoughtPageScrollListener. That listener calls loadThoughts again with thoughtCount as the
 * offset. The callback and listeners read and change viewPager, thoughtCount, lastRequestedPage,
 * pageAdapter and thoughtList, which is why those fields are package-visible. The back key and the
 * toolbar's up button share one exit path, chosen by the Thoughts intent extra.
 */
package dalrarel.perks.thoughtpager;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class ThoughtPager extends AppCompatActivity{

    ViewPager viewPager;
    /**
     * Number of pages appended so far, which is also the offset of the next request.
     */
    int thoughtCount=0;
    String logTag = "ThoughtPager";
    private SharedPreferences prefs;
    /**
     * Highest page position that has already triggered a fetch; it starts at 0.
     */
    int lastRequestedPage = 0;
    private Toolbar toolbar;
    ThoughtPageAdapter pageAdapter;

    /**
     * Holds ThoughtPageFragment instances, and the adapter reads this same list instance.
     */
    final List thoughtList = new ArrayList();

    //setup toolbar
    private void setupToolbar(){

        toolbar = (Toolbar) findViewById(R.id.toolbarThoughtPager);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Thoughts...");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(this.getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    //handle back navigation
    private void handleBackNavigation() {
        // The Thoughts extra must be present, because equalsIgnoreCase is called on it.
        String fromLocation = getIntent().getStringExtra("Thoughts");
        // Coming from a push, the user goes to HomePage if the saved login flag is "y", and this
        // activity stays open. Otherwise the user goes to Login and this activity finishes.
        if(fromLocation.equalsIgnoreCase("pushThoughts")) {
            Log.d(logTag, "Thoughts from push ");
            SharedPreferences preferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
            String state = preferences.getString("IsLoggedInM", "");

            if (state.equalsIgnoreCase("y")) {
                Intent intent = new Intent(this, HomePage.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, Login.class);
                startActivity(intent);
                finish();
            }
        }else if(fromLocation.equalsIgnoreCase("homeThoughts")){
            Log.d(logTag, "Thoughts from home");

            finish();

        }else{
            Log.d(logTag, "Thoughts from menu");

            finish();

        }
    }

    //load thoughts from server
    public void loadThoughts(int offset) {
        Log.d(logTag," gefragments");
        // Each request gets its own dialog, which ThoughtPageLoadCallback dismisses when the reply
        // arrives.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please Wait... ");
        // The request posts clientid from prefs, the offset as value and the device string, so
        // prefs must be assigned before this is called.
        dialog.show();
        //post the request and handle the JSON response
        Ion.with(this)
                .load(getResources().getString(R.string.getAllThoughts))
                .setBodyParameter("clientid", prefs.getString("ClientId", "")).setBodyParameter("value", String.valueOf(offset))
                .setBodyParameter("device", getResources().getString(R.string.device)).asJsonObject()
                .setCallback(new ThoughtPageLoadCallback(this,dialog));
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch ((item.getItemId())){
            case android.R.id.home: {
                handleBackNavigation();
                break;
            }
        }
        // Returns true for every item, so all menu selections count as handled.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thought_pager);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        pageAdapter = new ThoughtPageAdapter(getSupportFragmentManager(),thoughtList);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        viewPager.setAdapter(pageAdapter);
        setupToolbar();
        // The adapter is attached before the first request, so the callback's notifyDataSetChanged
        // reaches a live pager.
        loadThoughts(thoughtCount);
    }

}
