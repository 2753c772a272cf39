/*
 * Activity showing a paged news feed in a two-column grid with pull-to-refresh. onCreate builds
 * the grid, adapter and progress dialog, then posts the first load. loadNews sends an Ion request
 * whose form body carries the stored client and employee ids and an offset. NewsResponseCallback
 * then fills newsList, advances postCount and sets hasMore. Pulling to refresh clears the list and
 * reloads from offset 0, while scrolling to the end loads from postCount.
 */
package dalrarel.perks.news;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class NewsView extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;
    ProgressDialog progressDialog;
    private SharedPreferences preferences;
    private Toolbar toolbar;
    /**
     * Posts received so far, which is also the offset of the next page request.
     */
    int postCount = 0;
    String TAG = "NewsView";
    /**
     * Passed to the adapter by reference: the callback appends to this list and the adapter reads
     * from it.
     */
    final List newsList = new ArrayList();
    NewsAdapter newsAdapter;

    //Loading news function
    void loadNews(int offset) {

        // Records the requested offset; the callback then advances postCount from here, e.g. offset 0
        // with 5 posts leaves postCount at 5.
        postCount = offset;

        Log.d(TAG, "fetcing data from api ");
        swipeRefresh.setRefreshing(true);
        // The URL and device text come from string resources; a missing preference sends an empty
        // string.
        Ion.with(this)
                .load(getResources().getString(R.string.newsData))
                .setBodyParameter("clientid", preferences.getString("ClientId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .setBodyParameter("uid", preferences.getString("EmployeeId", ""))
                .setBodyParameter("value", String.valueOf(offset))
                .asJsonObject()
                .setCallback(new NewsResponseCallback(this, offset));
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbarNews);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("News");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onRefresh() {

        // Clearing and notifying before the reload keeps the adapter from binding positions that
        // no longer exist while the request runs.
        newsList.clear();
        newsAdapter.notifyDataSetChanged();
        // Offset 0 also resets postCount inside loadNews; the response sets hasMore again.
        loadNews(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        // Must be assigned before any load, since loadNews reads the ids from it.
        preferences = getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        setupToolbar();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.news_swipe);
        recyclerView = (RecyclerView) findViewById(R.id.newsRecyclerView);
        // Two columns, with NewsSpanSizeLookup giving every third position both of them.
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new NewsSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        newsAdapter = new NewsAdapter(newsList, NewsView.this);
        recyclerView.setAdapter(newsAdapter);
        swipeRefresh.setOnRefreshListener(this);

        progressDialog = new ProgressDialog(NewsView.this);
        progressDialog.setMessage("Please Wait...");
        // Stays up until the first response; every branch of NewsResponseCallback dismisses it.
        progressDialog.show();

        // Runs after onCreate returns and starts the first load from offset 0.
        swipeRefresh.post(new RefreshTask(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button finishes the activity; true is returned for every menu item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    /**
     * Cleared by InfiniteScrollListener when it requests more, so it triggers only one load while
     * this stays false; each response sets it again while more posts remain.
     */
    boolean hasMore = true;
}
