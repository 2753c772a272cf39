/*
 * An awards feed: it lists recognitions in a RecyclerView backed by the items list and supports
 * pull-to-refresh. fetchRecognisedEmployees posts the client id, the employee id and a page
 * number, and hands the JSON reply to RecognitionPostsCallback. onRefresh empties the list and
 * asks for page 0 again. onCreate shows a progress dialog and posts a RefreshTask to the refresh
 * layout.
 */
package dalrarel.perks.employeerecognition;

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

import dalrarel.perks.R;

public class RecognisedEmployees extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{
    String tag = "RecognisedEmployees";
    private SharedPreferences profilePrefs;
    RecyclerView recyclerView;
    RecognisedEmployeesAdapter adapter;
    /**
     * The adapter receives this same list instance, so every change to it must be followed by a
     * notify call on the adapter.
     */
    final List items = new ArrayList();
    SwipeRefreshLayout refreshLayout;
    int page = 0;
    ProgressDialog progressDialog;
    boolean canLoadMore = true;
    private Toolbar toolbar;
    LinearLayoutManager layoutManager;


    /**
     * The page parameter, not the page field, is what is sent as "value".
     */
    void fetchRecognisedEmployees(int page) {
        Log.d(tag, "in api call func ");
        // Turns on the swipe spinner when the request starts.
        refreshLayout.setRefreshing(true);
        Ion.with(this).
                load(getString(R.string.getRecognisedUsers))
                .setBodyParameter("clientid", profilePrefs.getString("ClientId", ""))
                .setBodyParameter("uuid", profilePrefs.getString("EmployeeId", ""))
                .setBodyParameter("value", String.valueOf(page))
                .setBodyParameter("device", this.getResources().getString(R.string.device))
                .asJsonObject().setCallback(new RecognitionPostsCallback(this));
    }

    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbarRecognisedEmployees);
        toolbar.setTitle("Awards Feed");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override

    public void onRefresh() {

        // Clears the list before the request so page 0 does not append to the old rows. Then it
        // resets the page counter.
        items.clear();
        adapter.notifyDataSetChanged();
        page = 0;

        fetchRecognisedEmployees(0);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recognised_employees);
        profilePrefs = getSharedPreferences("MyProfile", MODE_PRIVATE);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.recognize_swipe_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewRecognisedEmployees);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        refreshLayout.setOnRefreshListener(this);

        adapter = new RecognisedEmployeesAdapter(this, items);
        recyclerView.setAdapter(adapter);

        setupToolbar();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        // post queues RefreshTask on the view's message queue, so it runs after the current UI
        // work finishes rather than inside onCreate.
        refreshLayout.post(new RefreshTask(this));




    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    public void openEmployeeRecognition(View view) {

        // Clears the "EmpRecognition" draft so that EmployeeRecognitionResponse starts with empty
        // title and message fields.
        SharedPreferences.Editor editor = getSharedPreferences("EmpRecognition", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();

        startActivity(new Intent(this,EmployeeRecognition.class));

    }
}
