/*
 * Shows a two-column grid of posts fetched page by page from a server endpoint, with
 * swipe-to-refresh and back navigation that depends on how the screen was opened. onCreate wires
 * the grid, adapter and span lookup, shows a progress dialog and posts an InitialLoader that calls
 * loadPage with the current offset. loadPage sends the client id, device, employee id and offset
 * through Ion and hands the JSON reply to a PostsCallback, which appends to the shared posts list,
 * advances postCount and sets hasMore. A PaginationListener reads postCount and hasMore on scroll
 * to request the next page, and onRefresh clears the list and restarts from offset 0.
 */
package dalrarel.perks.ceocorner;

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

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.HomePage;
import dalrarel.perks.Login;
import dalrarel.perks.R;

public class CeoCorner extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    RecyclerView recyclerView;
    CeoCornerAdapter adapter;
    GridLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;
    ProgressDialog progressDialog;
    /**
     * Number of posts loaded so far; PostsCallback increments it once per parsed post and loadPage
     * resets it to the requested offset, so it also serves as the offset of the next request.
     */
    int postCount = 0;
    private Toolbar toolbar;
    private SharedPreferences prefs;
    String logTag= "CeoCorner";
    /**
     * Raw list shared by reference with CeoCornerAdapter; PostsCallback appends Post objects to it
     * and onRefresh clears it, each followed by notifyDataSetChanged.
     */
    final List posts = new ArrayList<>();
    /**
     * Gate for scroll pagination: PaginationListener sets it false before requesting a page, and
     * PostsCallback sets it true again only when the reply's totals exceed postCount.
     */
    boolean hasMore = true;


    /**
     * Missing ClientId or EmployeeId preferences are sent as empty strings. The callback keeps
     * this offset to compare it with the totals returned.
     */
    void loadPage(int offset){
        // Resetting postCount to the offset before the request means a reload from 0 restarts the
        // count, and the reply then adds one per post received.
        postCount = offset;
        Log.e(logTag, "fetching data from api ");
        swipeRefresh.setRefreshing(true);
        Ion.with(this)
                .load(getResources().getString(R.string.getCeoMessage)).setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device)).setBodyParameter("uid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("value", String.valueOf(offset)).asJsonObject().setCallback(new PostsCallback(this, offset));
    }

    private void navigateBack() {
        // When opened from a push, loggedIn picks the target: HomePage if the MyProfile value
        // IsLoggedInM equals y ignoring case, otherwise Login.
        boolean loggedIn;
        /* Condition for checking from which activity it comes here */
        if(getIntent().getStringExtra("CeoCorner").equalsIgnoreCase("pushCeoCorner")){
            Log.d(logTag, "CeoCorner from push ");
            loggedIn = (getSharedPreferences("MyProfile", MODE_PRIVATE).getString("IsLoggedInM", "").equalsIgnoreCase("y") ? true : false);
            if (loggedIn) {
                Intent intent = new Intent(CeoCorner.this, HomePage.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(CeoCorner.this, Login.class);
                startActivity(intent);
                finish();
            }
        }else if (getIntent().getStringExtra("CeoCorner").equalsIgnoreCase("homeCeoCorner")) {
            // Opened from home or with any other extra value, the activity just finishes; only the
            // log message differs.
            Log.d(logTag, "CeoCorner from home");
            finish();
        } else {
            Log.d(logTag, "CeoCorner from menu");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceo_corner);

        prefs = getSharedPreferences("MyProfile",MODE_PRIVATE);
        setupToolbar();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.ceo_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.ceoRecyclerView);
        // Two columns; CeoSpanLookup makes every third item, starting at position 0, span both.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is created here but attached to the RecyclerView only when PostsCallback
        // parses a post.
        adapter = new CeoCornerAdapter(this, posts);
        layoutManager.setSpanSizeLookup(new CeoSpanLookup(this));
        swipeRefresh.setOnRefreshListener(this);
        progressDialog = new ProgressDialog(CeoCorner.this);
        progressDialog.setMessage("Please Wait...");
        // The dialog stays up until a PostsCallback reply dismisses it.
        progressDialog.show();
        // Posting to the view's queue runs InitialLoader after onCreate returns rather than inside
        // it.
        swipeRefresh.post(new InitialLoader(this));
    }

    private void setupToolbar() {
        toolbar= (Toolbar) findViewById(R.id.toolbarCeo);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("CEO's CORNER");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }



    // Swipe-to-refresh: clear the list and reload from the first page
    @Override
    public void onRefresh() {
        // Posts are cleared first, and loadPage(0) also resets postCount to 0.
        posts.clear();
        adapter.notifyDataSetChanged();
        loadPage(0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, then navigateBack, which from a push also starts
        // HomePage or Login before finishing.
        navigateBack();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow follows the same route as the back key; every item returns
                // true.
                navigateBack();
                break;
        }return true;
    }
}
