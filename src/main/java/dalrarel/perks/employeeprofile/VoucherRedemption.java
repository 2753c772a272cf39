/*
 * Voucher selection screen: it sets up a toolbar with an up button and a list backed by
 * VoucherRedemptionAdapter. It then shows a progress dialog and requests the client's vouchers.
 * Available and redeemed points arrive as intent extras and are handed to the adapter unchanged.
 * The reply goes to VoucherListCallback, which receives this activity.
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.MenuItem;
import android.view.View;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class VoucherRedemption extends AppCompatActivity {
    /**
     * Log tag, also used by other classes that hold this activity.
     */
    final String logTag = "TopicsAdapter";
    private SharedPreferences prefs;
    private SharedPreferences profilePrefs;
    /**
     * Untyped list the adapter is built over, so rows added to it appear once the adapter is
     * notified.
     */
    final List voucherItems = new ArrayList();
    RecyclerView voucherRecycler;
    VoucherRedemptionAdapter voucherAdapter;
    private Toolbar toolbar;
    ProgressDialog progressDialog;


    /**
     * Posts the client id from preferences and the device string. The request runs last in
     * onCreate, after the list, adapter and dialog exist for the callback to use.
     */
    private void fetchVouchers(){
        Ion.with(VoucherRedemption.this).load(getString(R.string.link_get_voucherdetails))
                .setBodyParameter("clientid",prefs.getString("ClientId",""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject().setCallback(new VoucherListCallback(this));
    }
    /**
     * Must run after setContentView so the toolbar id resolves. setSupportActionBar makes
     * getSupportActionBar non-null for the two calls below.
     */
    private void setupToolbar(){
        toolbar = (Toolbar)findViewById(R.id.toolbarRedemption);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Select Voucher");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_redemption);
        prefs = getSharedPreferences("MyProfile",MODE_PRIVATE);
        // Null when the extra is absent; it is passed to the adapter as is.
        String available_points = this.getIntent().getStringExtra("availablePoints");

        // Opens the same preferences file as prefs.
        profilePrefs = getSharedPreferences("MyProfile",MODE_PRIVATE);
        String total_redeem = this.getIntent().getStringExtra("totalredeem");
        /* initialization of toolbar */
        setupToolbar();

        voucherRecycler = (RecyclerView)findViewById(R.id.merchantPointsRecycler_view);
        voucherRecycler.setLayoutManager(new LinearLayoutManager(this));
        voucherAdapter = new VoucherRedemptionAdapter(voucherItems,VoucherRedemption.this,available_points,total_redeem);
        voucherRecycler.setAdapter(voucherAdapter);
        voucherRecycler.setItemAnimator(new DefaultItemAnimator());

        progressDialog = new ProgressDialog(VoucherRedemption.this);
        progressDialog.setMessage("Please Wait...");
        // Shown before the request starts, so the dialog stays up until something dismisses it.
        progressDialog.show();
        fetchVouchers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen and reports the item handled; any other item returns false so
        // the framework can handle it.
        boolean handled = true;
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                handled = false;


        }
        return handled;
    }
}
