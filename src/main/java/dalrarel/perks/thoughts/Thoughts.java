/*
 * Activity that lists thoughts in a RecyclerView with swipe-to-refresh and endless scrolling.
 * loadThoughts posts an offset to the server and passes the reply to a ThoughtsLoadCallback. The
 * callback appends ThoughtPost items to posts, advances postCount and may add a
 * ThoughtsScrollListener, which calls loadThoughts(postCount) near the end of the list. The
 * hasMore flag is shared with those classes to hold off scroll fetches while one is pending. A
 * refresh clears the list and starts again from offset 0.
 */
package dalrarel.perks.thoughts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class Thoughts extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Toolbar toolbar;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    ThoughtsAdapter adapter;
    ProgressDialog progressDialog;
    SwipeRefreshLayout swipeRefresh;

    String logTag = "Thoughts";
    /**
     * Number of posts appended so far, which is also the offset of the next scroll fetch.
     */
    int postCount = 0;
    /**
     * Gate for the scroll listener. It is cleared when a scroll fetch starts and set again when a
     * response brings at least one post or the request fails.
     */
    boolean hasMore = true;
    /**
     * The same list instance is passed to every adapter the callback creates.
     */
    final List posts = new ArrayList();
    private String clientId;
    private SharedPreferences prefs;

    //method to make api call for fetching thoughts from server
    void loadThoughts(int offset) {
        Log.d(logTag, "in api call func ");
        // The spinner turns on for every request, and the callback turns it off.
        swipeRefresh.setRefreshing(true);
        //to perform network request
        Ion.with(this)
                .load(getResources().getString(R.string.getAllThoughts))
                .setBodyParameter("clientid", clientId).setBodyParameter("value", String.valueOf(offset))
                .setBodyParameter("device", getResources().getString(R.string.device)).asJsonObject()
                .setCallback(new ThoughtsLoadCallback(this, offset));
    }

    //setup toolbar
    private void setupToolbar(){

        toolbar = (Toolbar) findViewById(R.id.thoughtToolbar);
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
        }else{
            finish();
        }
    }

    //reload from the start on swipe to refresh
    @Override
    public void onRefresh() {
        Log.e(logTag, "at swipe to refresh");
        // The list and count are reset and the adapter is notified before the request, so the view
        // is empty while loading and the reply counts from zero.
        posts.clear();
        postCount = 0;
        adapter.notifyDataSetChanged();
        loadThoughts(0);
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
        setContentView(R.layout.activity_thoughts);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        // Read once here, so a later change to the stored ClientId is not seen until the activity
        // is created again.
        clientId = prefs.getString("ClientId", "");
        setupToolbar();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_thought);
        recyclerView = (RecyclerView) findViewById(R.id.thoughtRecyclerView);

        layoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);
        // Created but not attached here. The RecyclerView gets an adapter only when the callback
        // calls setAdapter.
        adapter = new ThoughtsAdapter(this, posts);
        swipeRefresh.setOnRefreshListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // Shown once at startup. The callback dismisses it on each reply, including replies to
        // scroll fetches.
        progressDialog.show();
        loadThoughts(postCount);
    }

}
