/*
 * Shows the employee's point balance. onCreate binds the three text views, sends a Volley POST for
 * the balance whose reply and error go to separate listeners, sets up the toolbar, then picks the
 * profile picture. points, totalRedeem and totalEarned start at zero and are package-visible;
 * redeemPoints forwards points and totalRedeem to VoucherRedemption with whatever values they hold
 * at tap time.
 */
package dalrarel.perks.employeeprofile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class PointStatus extends AppCompatActivity {
    private ImageView profilePic;
    String logTag = "PointStatus";
    TextView balanceView, redeemView, earnedView;
    private Toolbar toolbar;
    SharedPreferences prefs;
    /**
     * Defaults used until something updates them; redeemPoints then sends 0 as "0".
     */
    int points = 0;
    String totalRedeem = "0", totalEarned = "0";

    private void initViews() {
        balanceView = (TextView) findViewById(R.id.balance);
        redeemView = (TextView) findViewById(R.id.point_totalRedeem);
        earnedView = (TextView) findViewById(R.id.point_totalEarned);
    }

    private void fetchBalance() {
        Log.d(logTag, "fetching balance");
        // A new request queue is made on each call; the request runs asynchronously, so replies
        // arrive after onCreate has finished and the views are bound.
        String url = getString(R.string.link_get_account_balance);
        PointStatusRequest request = new PointStatusRequest(this, Request.Method.POST, url, new PointStatusResponseListener(this),
                new PointStatusErrorListener(this));
        Volley.newRequestQueue(this).add(request);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbarPointStatus);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Welcome Mr." + prefs.getString("FirstNameM", ""));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        // setSupportActionBar must run first, because getSupportActionBar below returns the
        // toolbar installed here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void accountSummary(View view) {
        startActivity(new Intent(this, AccountSummary.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_status);
        prefs = getSharedPreferences("MyProfile", MODE_PRIVATE);
        profilePic = (ImageView) findViewById(R.id.point_profile_pic);

        initViews();
        fetchBalance();
        setupToolbar();

        // Falls back to the avatar when the stored URL is empty or contains neither ".png" nor
        // ".jpg": "me.jpeg" gets the avatar, since ".jpeg" does not contain ".jpg". Any other
        // value is loaded by Picasso.
        if (prefs.getString(getString(R.string.profile_image_url), "").isEmpty()
                || !(prefs.getString(getString(R.string.profile_image_url), "").contains(
                ".png") || prefs.getString(getString(R.string.profile_image_url), ""
        ).contains(".jpg"))) {
            profilePic.setImageDrawable(getResources().getDrawable(R.drawable.avatar));
        } else {
            Picasso.with(this).load(prefs.getString(getString(
                    R.string.profile_image_url), "")).into(profilePic);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, and it just finishes back to the screen below;
        // other items return false.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return false;
    }

    public void redeemPoints(View view) {
        Intent intent = new Intent(this, VoucherRedemption.class);
        // Points travel as a string extra, so 0 becomes "0".
        intent.putExtra("availablePoints", String.valueOf(points));
        intent.putExtra("totalredeem", totalRedeem);
        startActivity(intent);
    }
}
