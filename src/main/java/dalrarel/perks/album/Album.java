/*
 * Shows a two-column grid of albums fetched from a server. onCreate reads the stored profile, sets
 * up the grid and toolbar, creates the adapter over the shared albums list, shows a progress
 * dialog and then posts the request. AlbumCallback later fills albums, attaches the adapter and
 * dismisses the dialog. The callback reads albums, adapter, recyclerView, progressDialog,
 * albumCount and tag directly, so all of them must be set before fetchAlbums runs.
 */
package dalrarel.perks.album;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.MenuItem;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.R;

public class Album extends AppCompatActivity {
    RecyclerView recyclerView;
    AlbumAdapter adapter;
    /**
     * Only AlbumCallback adds to this list, and AlbumAdapter reads it through the same reference,
     * so the list object must never be replaced.
     */
    final List albums = new ArrayList();
    /**
     * Offset sent with the request; the callback adds one per parsed album, so after a first page
     * of 10 albums it reads 10.
     */
    int albumCount = 0;
    String tag = "Album";
    private SharedPreferences prefs;
    private Toolbar toolbar;
    ProgressDialog progressDialog;
    private GridLayoutManager layoutManager;
    private boolean firstLoad = true;

    /**
     * Posts the client and employee ids from preferences, the offset as "value" and the device
     * string; an id missing from preferences is sent as an empty string.
     */
    private void fetchAlbums(int offset) {
        Log.d(tag, "in api call func ");
        Builders.Any.U request = Ion.with(this)
                .load(getResources().getString(R.string.Album)).setBodyParameter("clientid", prefs.getString("ClientId", ""))
                .setBodyParameter("uuid", prefs.getString("EmployeeId", ""))
                .setBodyParameter("value", String.valueOf(offset))
                .setBodyParameter("device", getResources().getString(R.string.device));

        // Returns at once; the reply is handled later by AlbumCallback.
        request.asJsonObject().setCallback(new AlbumCallback(this));
    }


    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.albumToolbar);
        toolbar.setTitle("Album");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);

        prefs = getSharedPreferences(
                "MyProfile", Activity.MODE_PRIVATE);

        //This will tell the RecyclerView that we're working with fixed-size items and this should lead to better performance.
        recyclerView = (RecyclerView) findViewById(R.id.album_recycler_view);
        recyclerView.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        setupToolbar();


        adapter = new AlbumAdapter(this, albums);

        // Must exist before the request, because both callback branches dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        fetchAlbums(albumCount);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // Returns true for every item, so no menu item is passed on to other handlers.
        return true;
    }
}
