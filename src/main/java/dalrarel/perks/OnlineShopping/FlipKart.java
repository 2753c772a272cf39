/*
 * Deal list screen. onCreate shows a progress bar, attaches an empty DealsAdapter to the recycler
 * view, and posts a request whose reply DealsCallback parses into the same list. That callback
 * hides the progress bar and replaces adapter, so adapter, progressBar and recyclerView are
 * package-visible for it to reach. Two more handlers open scrollable info dialogs, and the
 * toolbar's home arrow closes the screen.
 */
package dalrarel.perks.OnlineShopping;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

import dalrarel.perks.R;

public class FlipKart extends AppCompatActivity {

    private Toolbar toolbar;
    ProgressBar progressBar;
    RecyclerView recyclerView;
    DealsAdapter adapter;

    private void setupToolbar() {
        toolbar = (Toolbar) this.findViewById(R.id.toolbarOnline);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Online Shopping");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(this.getResources().getColor(R.color.white));
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_rewards);
        setupToolbar();
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Stays visible until DealsCallback handles the reply.
        progressBar.setVisibility(View.VISIBLE);
        // This list is passed both to the adapter and to DealsCallback, which appends parsed deals
        // to it. The empty adapter gives the recycler view something to lay out before the reply
        // arrives.
        ArrayList<Deal> deals = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DealsAdapter(FlipKart.this, deals, "Flipkart");
        recyclerView.setAdapter(adapter);
        // The request is asynchronous, so onCreate returns at once; store_id and client_name are
        // sent as form body parameters.
        Ion.with(FlipKart.this).load(this.getResources().getString(R.string.getOnlineDeals))
                .setBodyParameter("store_id", "YOUR_STORE_ID")
                .setBodyParameter("client_name", this.getString(R.string.app_first_name))
                .asJsonObject()
                .setCallback(new DealsCallback(this, deals));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                this.finish();
                break;

        }
        return true;
    }

    public void openCashBack(View v) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        // Inflating with a null root means the root view's layout_ attributes are ignored. The
        // dialog is cancelable, so the back key closes it.
        ScrollView alertView = (ScrollView) getLayoutInflater().inflate(R.layout.cashback_layout, null);
        dialogBuilder.setView(alertView);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    public void openFAQ(View v) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        ScrollView alertView = (ScrollView) getLayoutInflater().inflate(R.layout.flipakart_faq, null);
        dialogBuilder.setView(alertView);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }
}
