/*
 * Lists events in a RecyclerView with pull-to-refresh and paging. The events list, eventCount and
 * canLoadMore are package-visible state shared with EventListCallback and EventScrollListener,
 * which append results and trigger further pages. onCreate builds the swipe layout, adapter and
 * progress dialog before the first loadEvents call, because the callback uses all three.
 */
package dalrarel.perks.event;

import android.app.ProgressDialog;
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

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class EventMenu extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    private Toolbar toolbar;
    EventMenuAdapter adapter;
    private SharedPreferences prefs;
    /**
     * The raw list is shared by reference with EventMenuAdapter, so rows appended by the callback
     * appear after notifyDataSetChanged.
     */
    final List events = new ArrayList();
    ProgressDialog progressDialog;
    String TAG = "EventMenu";

    /**
     * Counts the active events loaded so far. It is both the offset for the next page and the
     * value compared against the server's total.
     */
    int eventCount = 0;
    /**
     * The scroll listener clears this when it starts a page request, and any response sets it
     * again, so further scrolls do not start another request while one is pending.
     */
    boolean canLoadMore = true;

    /**
     * Posts the client and employee ids stored in MyProfile preferences, the offset as value, and
     * the device string. The reply goes to EventListCallback along with the same offset.
     */
    void loadEvents(final int position) {

        Log.d(TAG, "in api call func ");
        refreshLayout.setRefreshing(true);
        Ion.with(this)
                .load(getString(R.string.displayEventByValue))
                .setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("uid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("value", String.valueOf(position))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject().setCallback(new EventListCallback(this,position));
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.eventToolbar);
        toolbar.setTitle("Events");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "at swipe to refresh");
        // Clearing the list and count before reloading makes the refreshed page start at offset 0
        // rather than appending to old rows.
        events.clear();
        eventCount = 0;
        adapter.notifyDataSetChanged();
        loadEvents(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_menu);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.event_swipe_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.eventRecyclerView);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(EventMenu.this);
        adapter = new EventMenuAdapter(this, events);

        //----------------------Set ToolBar -------------------------
        setupToolbar();
        // The progress dialog is shown only here, and EventListCallback dismisses it on every
        // outcome of a request.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        loadEvents(eventCount);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
