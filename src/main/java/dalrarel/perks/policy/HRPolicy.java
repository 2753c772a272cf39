/*
 * Shows a paged list of HR policies fetched over HTTP for the client id stored in the "MyProfile"
 * preferences. onCreate binds a RecyclerView to a PolicyAdapter over the shared policies list,
 * shows a progress dialog and posts a RefreshRunnable that asks for the first page.
 * PolicyResponseHandler appends each reply's rows, advances itemCount and, while the server total
 * is larger, attaches a PolicyScrollListener that calls loadPolicies again with itemCount as the
 * offset. canLoadMore keeps that listener from sending a second request before the previous page's
 * rows arrive, and pull-to-refresh empties the list and starts again from offset 0.
 */
package dalrarel.perks.policy;

import android.app.ProgressDialog;
import android.content.Context;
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

import dalrarel.perks.R;

public class HRPolicy extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SharedPreferences prefs;
    private String clientId;
    SwipeRefreshLayout swipeRefresh;
    LinearLayoutManager layoutManager;
    RecyclerView recyclerView;
    PolicyAdapter adapter;
    ProgressDialog progressDialog;
    String logTag = "HRPolicy";
    /**
     * Number of rows received so far; it is the offset for the next page request and is compared
     * against the server's total.
     */
    int itemCount = 0;
    /**
     * Cleared by PolicyScrollListener when it asks for a page and set again by
     * PolicyResponseHandler for each row received.
     */
    boolean canLoadMore = true;
    /**
     * The same list instance is held by the adapter, so rows appended here show up after
     * notifyDataSetChanged; final keeps the adapter from being left on a stale list.
     */
    final List policies = new ArrayList();
    private Toolbar toolbar;

    // Requests the policy list starting at the given offset
    void loadPolicies(int offset)
    {
        Log.d(logTag,"in api call func ");
        // The spinner stays on until PolicyResponseHandler turns it off for a reply or an error.
        swipeRefresh.setRefreshing(true);

        // The request is sent as form body parameters, and "value" carries the page offset; the
        // reply goes to a handler that remembers this offset.
        Ion.with(this).load(getResources().getString(R.string.hrPolicy))
                .setBodyParameter("clientid", clientId)
                .setBodyParameter("value", String.valueOf(offset))
                .setBodyParameter("device",getResources().getString(R.string.device))
                .asJsonObject().setCallback(new PolicyResponseHandler(this,offset));


    }
    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.policyToolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Policies");



        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);




    }
    @Override
    public void onRefresh() {
        Log.e(logTag,"at swipe to refresh");
        // The list and the counter are cleared before notifying, so the view drops old rows and
        // the next request starts at offset 0 rather than after them.
        policies.clear();
        itemCount = 0;
        adapter.notifyDataSetChanged();
        loadPolicies(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrpolicy);
        prefs = getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        clientId = prefs.getString("ClientId", "");
        Log.d(logTag,"Value of client "+clientId);
        swipeRefresh =  (SwipeRefreshLayout)findViewById(R.id.swipe_policy);

        recyclerView = (RecyclerView) findViewById(R.id.policyRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PolicyAdapter(this, policies);
        recyclerView.setAdapter(adapter);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();


        // Posting defers the first load until the view is attached, so the refresh indicator set
        // by RefreshRunnable can be shown.
        swipeRefresh.post(new RefreshRunnable(this));
        setupToolbar();
        swipeRefresh.setOnRefreshListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();

        }

        // Returns true for every item, so all menu selections count as handled, not only the home
        // arrow.
        return true;
    }
}
