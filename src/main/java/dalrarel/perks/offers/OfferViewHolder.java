/*
 * Holds the views of one offers_single_row item. They are looked up by id once, when OfferAdapter
 * creates the holder, so bindOffer can set them on every bind without searching the layout again.
 */
package dalrarel.perks.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrarel.perks.R;

class OfferViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout offerArea;
    final OfferAdapter adapter;
    TextView offerName,location,distance,merchantName;
    ImageView image;
    final RelativeLayout offerRow;
    ImageView favImage;
    public OfferViewHolder(final OfferAdapter adapter,final View v) {
        // Stores v as itemView, which RecyclerView recycles between positions.
        super(v);
        this.adapter=adapter;
        offerArea=(RelativeLayout)v.findViewById(R.id.offer_area);
        offerName=(TextView)v.findViewById(R.id.offerName);
        location=(TextView)v.findViewById(R.id.location);
        distance=(TextView)v.findViewById(R.id.offerDistance);
        merchantName=(TextView)v.findViewById(R.id.merchantName);
        image=(ImageView)v.findViewById(R.id.imageView);
        favImage=(ImageView)v.findViewById(R.id.benepik_favimg);
        // The view that OfferAdapter gives the click listener, so a tap opens details only when it
        // lands on this layout.
        offerRow=(RelativeLayout)v.findViewById(R.id.offRL);

    }
}
