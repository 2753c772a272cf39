/*
 * Shows one thought as a pager page. newInstance packs the date, author, image URL and message
 * into the fragment's arguments bundle, and onCreateView reads them back to fill the thought_view
 * layout. Arguments survive the framework recreating the fragment, which plain fields would not. A
 * non-empty image URL is loaded with Picasso and made tappable so the image opens full size.
 */
package dalrarel.perks.thoughtpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

public class ThoughtPageFragment extends Fragment {

    private static String logTag = "ThoughtView";

    /**
     * The bundle keys set here must match the keys read in onCreateView.
     */
    public static final ThoughtPageFragment newInstance(String createdDate, String createdBy,String thoughtImage,String thoughtMessage) {

        ThoughtPageFragment fragment = new ThoughtPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("created_date", createdDate);
        bundle.putString("created_by", createdBy);
        bundle.putString("thought_image", thoughtImage);
        bundle.putString("thought_message", thoughtMessage);
        fragment.setArguments(bundle);
        Log.d(logTag," createdDate "+createdDate);
        Log.d(logTag," createdBy "+createdBy);
        Log.d(logTag," thoughtImage "+thoughtImage);
        Log.d(logTag," message "+thoughtMessage);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        String createdDate = getArguments().getString("created_date");
        String createdBy = getArguments().getString("created_by");

        String thoughtImage = getArguments().getString("thought_image");

        final String message = getArguments().getString("thought_message");

        // attachToRoot is false because the pager adds the returned view itself.
        View v = inflater.inflate(R.layout.thought_view,container,false);
        TextView messageView =(TextView) v.findViewById(R.id.thougtPagemessage);
        final ImageView imageView = (ImageView)v.findViewById(R.id.pg_thoughtImage);
        TextView dateView =(TextView) v.findViewById(R.id.createdDate);
        dateView.setText(createdDate);
        // The message is parsed as HTML, so markup from the server is rendered rather than shown
        // as raw tags.
        messageView.setText(Html.fromHtml(message));
        assert thoughtImage != null;
        // An empty URL leaves the image view with no picture and no click listener.
        if(!thoughtImage.isEmpty()) {
            Log.d(logTag,"image not empty ");
            Picasso.with(getActivity()).load(thoughtImage).into(imageView);
            imageView.setOnClickListener(new ThoughtPageImageClickListener(this, thoughtImage));
        }
        return v;
    }


}
