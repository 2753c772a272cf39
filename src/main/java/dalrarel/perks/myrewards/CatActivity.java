/*
 * Shows the rewards category screen: a toolbar with a back arrow and a refer menu item, and a
 * two-column grid that is filled asynchronously. onCreate starts a CategoriesLoadTask. Its
 * callback later writes into this activity's adapter, recyclerView, progressBar, categoryCache,
 * options and appointText fields, so these fields are state shared with the loader classes. Taps
 * on grid items go to CategoryClickListener, which reads the tapped row's views and this
 * activity's recyclerView.
 */
package dalrarel.perks.myrewards;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import dalrarel.perks.R;
import dalrarel.perks.Utils.CategoryDbHelper;
import dalrarel.perks.Utils.RecyclerItemTouchListener;
import dalrarel.perks.navigationdrawr.ReferMerchant;

public class CatActivity extends AppCompatActivity {
    Context context;
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    private LinearLayout categoriesLayout;
    String tag = "CatActivity";
    ProgressBar progressBar;
    /**
     * Created by CategoriesLoadTask before the request is sent; CategoriesCallback clears and
     * refills it on a successful response.
     */
    CategoryDbHelper categoryCache;
    /**
     * CategoriesCallback overwrites this and appointText for each category it parses, so after a
     * load both hold the values of the last parsed category.
     */
    String options;
    String appointText;

    /**
     * Must run after setContentView, because it looks up the toolbar in the inflated layout;
     * enabling home-as-up makes the back arrow arrive as android.R.id.home in
     * onOptionsItemSelected.
     */
    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbarCategories);
        toolbar.setVisibility(View.VISIBLE);

        toolbar.setTitle("Contoso Rewards");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(dalrarel.perks.R.layout.activity_cat);

        setupToolbar();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        Log.d(tag, " i m in categories ");
        // The task is started before the grid's layout manager and touch listener are set; the
        // network reply arrives later through the callback, which then installs the adapter.
        new CategoriesLoadTask(this, this).execute(new String[0]);

        categoriesLayout = (LinearLayout) findViewById(R.id.categoriesLL);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Hidden by CategoriesCallback once the response or an error has come.
        progressBar.setVisibility(View.VISIBLE);

        // Two-column vertical grid
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // RecyclerItemTouchListener turns touches on grid rows into item clicks with a position,
        // which CategoryClickListener handles.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, new CategoryClickListener(this)));


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(dalrarel.perks.R.menu.category_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here report true; any other id takes the superclass's result.
        boolean ret = true;
        switch (item.getItemId()) {

            case dalrarel.perks.R.id.refer:
                startActivity(new Intent(this, ReferMerchant.class));
                break;

            // The toolbar's back arrow just closes this activity, returning to whatever started
            // it.
            case android.R.id.home:
                CatActivity.this.finish();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;

    }


}
