/*
 * Shows a staggered two-column grid of the images in one album. onCreate takes the album id and
 * name from the launching intent, reads the stored profile, sets up the grid with spacing, creates
 * the adapter over the shared images list, shows a progress dialog and posts the request.
 * AlbumViewCallback later fills images and imageNames, attaches the adapter and dismisses the
 * dialog. The callback reads tag, images, imageNames, recyclerView, adapter and progressDialog
 * directly, so all must be set before fetchImages runs.
 */
package dalrarel.perks.album;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class AlbumView extends AppCompatActivity {
    RecyclerView recyclerView;
    AlbumViewAdapter adapter;
    /**
     * AlbumImage items shown in the grid; only the callback adds to this list, in the same order
     * as imageNames.
     */
    final List images = new ArrayList();
    String tag = "AlbumView";
    private SharedPreferences prefs;
    private StaggeredGridLayoutManager layoutManager;
    private String albumId;
    private String albumName;
    /**
     * Every image name in fetch order; each AlbumImage refers to this single list, so the pager
     * receives the whole album.
     */
    final ArrayList imageNames = new ArrayList();
    ProgressDialog progressDialog;
    private Toolbar toolbar;

    /**
     * Sends the client id, the employee id as "uid", the device string and the album id as "aid";
     * ids missing from preferences are sent as empty strings.
     */
    private void fetchImages() {
        Log.d(tag, "in api call func ");
        Builders.Any.U request = Ion.with(this)
                .load(getResources().getString(R.string.albumImage)).setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("uid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .setBodyParameter("aid", albumId);

        request.asJsonObject().setCallback(new AlbumViewCallback(this));
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.albumViewToolbar);
        // The title comes straight from the intent extra set by AlbumAdapter.openAlbum.
        toolbar.setTitle(getIntent().getStringExtra("albumName"));
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_view);

        albumId = getIntent().getStringExtra("albumId");
        albumName = getIntent().getStringExtra("albumName");

        prefs = getSharedPreferences(
                "MyProfile", Activity.MODE_PRIVATE);

        //This will tell the RecyclerView that we're working with fixed-size items and this should lead to better performance.
        recyclerView = (RecyclerView) findViewById(R.id.albumview_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AlbumViewAdapter(this, images);

        // Raw pixels, applied as-is by SpacingItemDecoration with no dp conversion.
        int spacing = 8;
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));

        setupToolbar();

        // Must exist before the request, because the callback dismisses it on both paths.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();
        fetchImages();


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Every item is reported as handled.
        return true;
    }

}
