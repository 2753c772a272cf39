/*
 * Full-screen swipeable viewer for an album's images. It reads the name list and start position
 * that AlbumViewAdapter.openPager put in the intent, sets up an ImagePagerAdapter and jumps to
 * that page.
 */
package dalrarel.perks.album;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import dalrarel.perks.R;

public class PagerAlbum extends AppCompatActivity {

    ViewPager pager;
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager_main);

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new ImagePagerAdapter(this, getIntent().getStringArrayListExtra("albumImg"));
        pager.setAdapter(adapter);
        int pos = getIntent().getIntExtra("pos", 0);
        // Falls back to the first page when "pos" is absent; false skips the scroll animation.
        pager.setCurrentItem(pos, false);
    }

}
