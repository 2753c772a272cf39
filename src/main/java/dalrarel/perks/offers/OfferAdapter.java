/*
 * RecyclerView adapter that shows OfferItem objects, one offers_single_row layout each, and opens
 * OfferDetails when a row is tapped. createOfferViewHolder inflates a row and wraps it in
 * OfferViewHolder. bindOffer fills that holder from the item at the position and attaches an
 * OfferClickListener for it. The listener calls back into openOfferDetails, which copies the
 * item's fields into the launching intent. The list is kept by reference, so items are read from
 * it at bind time.
 */
package dalrarel.perks.offers;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.Utils.AppConstants;

public class OfferAdapter extends RecyclerView.Adapter<OfferViewHolder> {
	List offers = Collections.emptyList();
	Context context;
	LayoutInflater inflater;
	public OfferAdapter(Context context, List offers){
		this.context=context;
		Log.e("fooooooooooooo","control aya");
		inflater = LayoutInflater.from(context);
		this.offers = offers;
	}
	@Override
	public int getItemCount() {
		return offers.size();
	}


	@Override
	public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		 return createOfferViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(OfferViewHolder holder, int position) {
		bindOffer(holder, position);
	}

	public void bindOffer(OfferViewHolder holder, int position) {
		// The cast needs each element to be an OfferItem, which is what OffersResponseCallback
		// adds.
		OfferItem offer = (OfferItem)offers.get(position);
		holder.offerName.setText(offer.offerHead);
		holder.location.setText(offer.branchLocation);

		// 0.0 stands for an unknown distance (no fix, bad coordinates, or "top"), so the label is
		// hidden but keeps its space. A recycled row shows it again for a known distance.
		if(offer.distance.equals(0.0))
			holder.distance.setVisibility(View.INVISIBLE);
		else {
			holder.distance.setVisibility(View.VISIBLE);
			holder.distance.setText(offer.distance+" km");
		}
		Log.d("foooooooo", "distance " + offer.distance);

		holder.merchantName.setText(offer.merchantName);

		final String image = offer.image;
		String url = "";

		// Picasso refuses an empty path; null shows the placeholder.
		if (image.isEmpty()) {
			url = null;
		}else
			url = image;

		// Picasso loads asynchronously into the recycled ImageView and shows the placeholder until
		// the image arrives, or for good when url is null.
		Picasso.with(context).load(url).placeholder(R.drawable.image).into(holder.image);
		Log.d("fooooo", "offerAdapter" + offer.dealId + " " + AppConstants.categoryName + " " + offer.branchId + " " + offer.branchLocation + " " + offer.fullAddress);

		// A new listener is set on every bind, replacing the previous item's one, so a recycled
		// row opens the offer it now shows.
		holder.offerRow.setOnClickListener(new OfferClickListener(this,offer));

	}

	public OfferViewHolder createOfferViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row to parent itself.
		View v = inflater.inflate(R.layout.offers_single_row, parent, false);
		return new OfferViewHolder(this,v);
	}

	/**
	 * Called by OfferClickListener with the tapped row's item. OfferDetailsResponseCallback later
	 * reads merchantName, category, dealImage and branchLocation back from this intent.
	 */
	void openOfferDetails(OfferItem offer){

		Intent offerDetailsIntent = new Intent(context,OfferDetails.class);

		//passing data to offer details activity to make api call
		offerDetailsIntent.putExtra("dealId", offer.dealId);
		// Taken from the shared AppConstants value rather than from the item, so it is whatever
		// category is current when the row is tapped.
		offerDetailsIntent.putExtra("category", AppConstants.categoryName);
		offerDetailsIntent.putExtra("branchId", offer.branchId);
		offerDetailsIntent.putExtra("branchLocation", offer.branchLocation);
		offerDetailsIntent.putExtra("fullAddress", offer.fullAddress);
		offerDetailsIntent.putExtra("merchantName", offer.merchantName);
		offerDetailsIntent.putExtra("dealImage", offer.image);
		offerDetailsIntent.putExtra("latitude",offer.latitude);
		offerDetailsIntent.putExtra("longitude",offer.longitude);
		offerDetailsIntent.putExtra("perOffer",offer.offerHead);

		// OffersResponseCallback passes the Offers activity as context, so the detail screen opens
		// in the same task.
		context.startActivity(offerDetailsIntent);
	}


}
