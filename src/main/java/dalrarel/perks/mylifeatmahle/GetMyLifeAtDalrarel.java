/*
 * Shows a paged, two-column feed of posts fetched from a server endpoint, with pull-to-refresh.
 * onCreate builds the grid and adapter and posts an InitialLoadRunnable that calls loadPosts. Each
 * response goes to a PostsResponseCallback, which appends to posts, advances postCount and sets
 * canLoadMore, and may add a PostsScrollListener that calls loadPosts again with postCount as the
 * next offset. The posts list, postCount and canLoadMore are shared state that those helper
 * classes change directly. Back and the toolbar's up button go through handleBack, which picks
 * where to go from the launching intent's "MyLifeAtDalrarel" extra.
 */
package dalrarel.perks.mylifeatmahle;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class GetMyLifeAtDalrarel extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Count of posts loaded so far, which is also the offset of the next request. loadPosts resets
     * it to its offset, and the callback adds one for each parsed post.
     */
    int postCount;
    GridLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    private SharedPreferences preferences;
    /**
     * Backing list handed to MyLifeAdapter by reference, so clearing or appending here changes
     * what the grid shows once the adapter is notified.
     */
    final List posts = new ArrayList();
    MyLifeAdapter adapter;
    ProgressDialog progressDialog;
    String logTag = "GetMyLifeAtDalrarel";
    /**
     * Gate for the scroll listener. It is cleared when a next page is requested and set again from
     * the server total after each page, so a second request does not start while one is pending.
     */
    boolean canLoadMore = true;
    private void setupToolbar(){

        toolbar = (Toolbar) findViewById(R.id.toolbarGetDalrarel);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("My Life @Dalrarel");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
     /**
      * Sends the offset together with the stored client and employee ids; a missing id is sent as
      * an empty string. The callback is handed the offset too, so it knows which offset this
      * page came from.
      */
     void loadPosts(int offset) {
         // Resetting postCount to the offset makes a refresh at offset 0 count from zero again
         // rather than adding to the old total.
         postCount = offset;
         Log.e(logTag,"fetching data from api ");
         // The spinner stays on until PostsResponseCallback turns it off.
         swipeRefreshLayout.setRefreshing(true);
         Builders.Any.U builder = Ion.with(this)
                 .load(getResources().getString(R.string.getMyLifeAtDalrarel)).setBodyParameter("clientid", preferences.getString("ClientId", ""));
         builder = builder.setBodyParameter("device", getResources().getString(R.string.device));
         builder = builder.setBodyParameter("uid", preferences.getString("EmployeeId", ""));
         builder = builder.setBodyParameter("value", String.valueOf(offset));

         builder.asJsonObject().setCallback(new PostsResponseCallback(this, offset));

     }

    @Override
    public void onRefresh() {
        // Emptying and notifying before loadPosts(0) clears the grid, so the reloaded first page
        // is not appended after the old rows.
        posts.clear();
        adapter.notifyDataSetChanged();
        loadPosts(0);
    }

    private void handleBack() {
        // The extra must be present, since equalsIgnoreCase is called on it directly. For a push
        // launch, a user whose "IsLoggedInM" is "y" goes to HomePage, and anyone else goes to
        // Login, with only the Login path finishing here. Any other value just finishes the
        // activity.
        if (getIntent().getStringExtra("MyLifeAtDalrarel").equalsIgnoreCase("pushMyLifeAtDalrarel")) {
            Log.d(logTag, "MyLifeAtDalrarel from push ");
            SharedPreferences preferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
            String loggedInSuccess = preferences.getString("IsLoggedInM", "");
            if (loggedInSuccess.equalsIgnoreCase("y")) {
                startActivity(new Intent(this, HomePage.class));
            } else {
                startActivity(new Intent(this, Login.class));
                finish();
            }
        } else if(getIntent().getStringExtra("MyLifeAtDalrarel").equalsIgnoreCase("homeMyLifeAtDalrarel")){
            Log.d(logTag, "MyLifeAtDalrarel from home");
            finish();
        } else {
            Log.d(logTag, "MyLifeAtDalrarel from menu");
            finish();
        }
        }
    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first and finishes the activity in the default case, so
        // handleBack can still start HomePage or Login for a push launch.
        super.onBackPressed();
        handleBack();
        }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_my_life_at_dalrarel);
        preferences = getSharedPreferences("MyProfile", MODE_PRIVATE);
        setupToolbar();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.dalrarel_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.getDalrarelRecyclerView);

        // Two spans per row; FeedSpanSizeLookup widens every third item across both spans.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new FeedSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the posts list, but PostsResponseCallback, not this method, attaches
        // it to the RecyclerView once posts arrive.
        adapter = new MyLifeAdapter(this, posts);

        swipeRefreshLayout.setOnRefreshListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        // This dialog stays up until the first response, error or success, dismisses it.
        progressDialog.show();
        // Posting to the swipe layout runs the first load after the view is attached, so
        // setRefreshing can show the spinner. postCount is still 0 here, so the first page starts
        // at offset 0.
        swipeRefreshLayout.post(new InitialLoadRunnable(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is handled, yet every item returns true and so counts as consumed.
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }
        return true;
    }

}
