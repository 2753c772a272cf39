/*
 * Shows the employee's points screen. onCreate reads the "MyProfile" preferences, builds the
 * toolbar, list and progress dialog, then posts a Volley request whose success and error listeners
 * both receive this activity. The dialog is shown as the request is queued. The earned and
 * redeemed totals reach the screen later through onTotalsChanged, which writes them into two text
 * views. The Up button in the action bar closes the screen.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

/**
 * Screen that lists the employee's points and shows earned and redeemed totals. The totals arrive
 * through onTotalsChanged, not from this class itself.
 */
public class AccountSummary extends AppCompatActivity implements PointsTotalsListener {

    RecyclerView recyclerView;
    SharedPreferences prefs;
    /**
     * Created empty before onCreate hands it to DalrarelPointsAdapter. Assigning a new list to this
     * field later would not change what that adapter was given.
     */
    List pointsList = new ArrayList();
    DalrarelPointsAdapter adapter;
    String tag = "AccountSummary";
    private android.support.v7.widget.Toolbar toolbar;
    ProgressDialog progressDialog;

    private TextView earnedText;
    private TextView redeemedText;
    /**
     * Hold the most recent totals passed to onTotalsChanged; they start at 0 and are written only
     * there.
     */
    private int earnedPoints = 0;
    private int redeemPoints = 0;

    private void setupToolbar()
    {
        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbarSummary);
        toolbar.setVisibility(View.VISIBLE);

        // The title reads the first name from prefs, so prefs must be assigned before this runs;
        // with no stored name the title is just "'s Account Summary".
        toolbar.setTitle(prefs.getString("FirstNameM","")+ "'s Account Summary");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    private void requestAccountSummary()
    {
        // Each call shows the dialog and builds a new Volley queue; the request and both listeners
        // get this activity, through which they can reach the package-visible progressDialog field
        // and onTotalsChanged.
        progressDialog.show();
        AccountSummaryRequest request = new AccountSummaryRequest(this,
                Request.Method.POST,
                getString(R.string.link_get_recognition_user_account),
                new AccountSummaryListener(this),
                new AccountSummaryErrorListener(this));

        Volley.newRequestQueue(this).add(request);
    }

    @Override
    public void onTotalsChanged(int sumOfEarnedPoints,int sumOfRedeemPoints) {

        Log.d(tag,"sumOfEarnedPoints "+sumOfEarnedPoints+" sumOfRedeemPoints "+sumOfRedeemPoints);
        earnedPoints = sumOfEarnedPoints;
        redeemPoints = sumOfRedeemPoints;

        // Totals are shown as plain integers, e.g. 120 earned and 40 redeemed set the texts to
        // "120" and "40"; both text views must already be found, which onCreate does before it
        // returns.
        redeemedText.setText(String.valueOf(redeemPoints));
        earnedText.setText(String.valueOf(earnedPoints));

        Log.d(tag,"sumOfEarnedPoints "+earnedPoints+" sumOfRedeemPoints "+redeemPoints);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_summary);
        // The "MyProfile" file also supplies ClientId, EmployeeId and EmailM to the other screens
        // here.
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);

        recyclerView = (RecyclerView) findViewById(R.id.dalrarelPointsRecycler_view);
        setupToolbar();

        adapter = new DalrarelPointsAdapter(pointsList,this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The dialog must exist before requestAccountSummary, which shows it straight away.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");

        requestAccountSummary();

        // These views are looked up after the request is queued; Volley delivers responses on the
        // main thread, so onTotalsChanged cannot run until onCreate has returned.
        earnedText = (TextView) findViewById(R.id.totalEarn);
        redeemedText = (TextView) findViewById(R.id.totalRedeem);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        // Any other item returns false without calling super.
        return false;
    }
}
