/*
 * Shows the paged notice list. onCreate reads the client and employee ids from the "MyProfile"
 * preferences, shows a progress dialog and requests the first batch. Each request posts the
 * current item count as the offset and hands the reply to NoticeFetchCallback, which appends to
 * the shared notices list, raises itemCount and attaches the adapter. Swipe-to-refresh empties the
 * list and starts again from offset 0. The scroll listener and the callback toggle canLoadMore so
 * that only one scroll-triggered request runs at a time.
 */
package dalrarel.perks.notice;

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

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class NoticeBoard extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SharedPreferences prefs;
    private String clientId;
    SwipeRefreshLayout swipeRefresh;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    String logTag = "NoticeBoard";
    final List notices = new ArrayList();
    NoticeAdapter adapter;
    int itemCount = 0;
    boolean canLoadMore = true;
    private Toolbar toolbar;
    ProgressDialog progressDialog;

    /**
     * Starts an asynchronous POST. mCount is both the server's "value" offset and the page passed
     * to the callback, which later uses it to restore the scroll position. The refresh spinner is
     * turned on here and is turned off only by the callback.
     */
    void loadNotices(int mCount) {
        Log.d(logTag, "in api call func ");
        swipeRefresh.setRefreshing(true);
        Ion.with(this)
                .load(getResources().getString(R.string.displayNoticeByValue))
                .setBodyParameter("clientid", clientId)
                .setBodyParameter("uid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("value", String.valueOf(mCount))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject()
                .setCallback(new NoticeFetchCallback(this, mCount));
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.noticeBoardToolbar);
        toolbar.setTitle("Notice");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onRefresh() {
        Log.e(logTag, "at swipe to refresh");
        // Clearing the list and zeroing itemCount together keep the next offset in step with the
        // items on screen; notifyDataSetChanged empties the view before the reply arrives.
        notices.clear();
        itemCount = 0;
        adapter.notifyDataSetChanged();
        loadNotices(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes the screen, and every other item is also reported as
        // handled.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board);
        prefs = getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        clientId = prefs.getString("ClientId", "");
        Log.d(logTag, "Value of client " + clientId);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout_notice);
        recyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the notices list but is not attached to the RecyclerView here;
        // NoticeFetchCallback attaches it once items arrive.
        adapter = new NoticeAdapter(this, notices);
        setupToolbar();
        swipeRefresh.setOnRefreshListener(this);
        // The dialog stays up until the callback dismisses it after a reply or a failure.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        loadNotices(itemCount);
    }
}
