/*
 * Base for the about pages: each subclass supplies a fixed title, and onCreate shows the shared
 * about_page layout under a toolbar with that title and an up arrow that closes the page.
 */
package dalrarel.perks.AboutClient;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import dalrarel.perks.R;

/**
 * One page opened from AboutClient: its title in a toolbar whose up closes it.
 */
abstract class AboutPage extends AppCompatActivity {

    private final String title;

    /**
     * Subclasses call this from a public no-argument constructor, which Android needs in order to
     * create the activity.
     */
    AboutPage(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page);
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.aboutToolbar);
        toolbar.setTitle(title);
        // The title text is white, parsed from a hex string on every create.
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        this.setSupportActionBar(toolbar);
        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        // Every menu item is reported as handled, not only home.
        return true;
    }
}
