/*
 * Supplies ViewPager pages, one per image URL, each an inflated viewpager_item whose ImageView
 * Picasso fills. Pages are added to the pager in instantiateItem and removed in destroyItem, and
 * the inflated root view itself serves as the page key.
 */
package dalrarel.perks.album;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import dalrarel.perks.R;

public class ImagePagerAdapter extends PagerAdapter {

    private ArrayList imageUrls;
    private Activity activity;


    private LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, ArrayList imageUrls) {
        this.activity = activity;

        this.imageUrls = imageUrls;


    }

    @Override
    public int getCount() {
        // The list comes from the intent, and its size sets the page count.
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        View imageLayout = inflater.inflate(R.layout.viewpager_item, container, false);
        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.flag);


        // An empty string leaves the page blank instead of handing an empty path to Picasso.
        if (!((String) imageUrls.get(position)).isEmpty()) {
            Picasso.with(activity).load((String) imageUrls.get(position)).into(imageView);
        }

        ((ViewPager) container).addView(imageLayout);

        // Returning the view itself lets isViewFromObject match a page by identity.
        return imageLayout;
    }


    /**
     * The cast requires the root of viewpager_item to be a RelativeLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((RelativeLayout) object);

    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == ((RelativeLayout) object);
    }
}
