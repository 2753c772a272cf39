/*
 * Shows saved favourite offers in a RecyclerView and removes them on request. Binding fills each
 * row from an OfferItem, computes distance from the user's position and wires taps to the offer
 * detail screen. The favourite icon runs removeFavourite, which deletes the deal locally and posts
 * the removal to the server; the reply callback then calls removeItem to drop the row. The
 * database helper is created in newViewHolder, so removal relies on at least one row having been
 * created.
 */
package dalrarel.perks.favourites;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.Utils.FavouriteDbHelper;
import dalrarel.perks.offers.Offers;
import dalrarel.perks.offers.OfferItem;

public class FavouritesAdapter extends RecyclerView.Adapter {

    /**
     * The list is the caller's own (OfflineFavourite passes its favourites list), so removals here
     * change that list too.
     */
    List items = Collections.emptyList();
    String logTag = "FavouritesAdapter";
    Offers offers = new Offers();
    FavouriteDbHelper database;
    OfflineFavourite activity;
    Double latitude;
    Double longitude;
    private final LayoutInflater inflater;

    public FavouritesAdapter(OfflineFavourite activity, List data, Double latitude, Double longitude) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        inflater = LayoutInflater.from(activity);
        this.items = data;
    }

    /**
     * Removes the row at position, then notifies the removal and refreshes positions from there to
     * the end so later rows rebind with their new indices. When the list becomes empty it shows a
     * non-cancelable dialog whose OK finishes the activity.
     */
    void removeItem(FavouriteViewHolder holder, int position) {

        items.remove(position);
        Log.e("foooooooooo", "the size is " + items.size() + "db size is " + database.getCount());

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        if (items.size() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    activity);
            builder.setCancelable(false).setTitle("You have not added any offer in Favourites")
                    .setPositiveButton("OK", new FinishOnClickListener(this));

            builder.create().show();
        }
    }

    @Override
    public int getItemCount() {
        Log.d(logTag, "item size " + items.size());
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return newViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindRow((FavouriteViewHolder) holder, position);
    }

    public void bindRow(final FavouriteViewHolder holder, final int position) {
        final OfferItem deal = (OfferItem) items.get(position);

        holder.name.setText(deal.name);
        holder.location.setText(deal.branchLocation);
        holder.merchant.setText(deal.merchantName);

        // A zero distance marks a deal without a computed distance, so the field is hidden but
        // still takes layout space.
        if (deal.distance == 0.0) {
            holder.distance.setVisibility(View.INVISIBLE);
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            // deal.distance only decides visibility; the shown value is recomputed from the stored
            // coordinate strings and the user position.
            String distance = String.valueOf(offers.distanceInKm(latitude, longitude, Double.valueOf(deal.latitude), Double.valueOf(deal.longitude)));
            distance = distance + "km";
            holder.distance.setText(distance);
        }

        Picasso.with(activity).load(deal.dealImage).placeholder(R.drawable.image).into(holder.image);

        // The image area and all three text fields open OfferDetails.
        holder.area.setOnClickListener(new ShowDealListener(this, deal));

        holder.name.setOnClickListener(new ShowDealFromNameListener(this, deal));
        holder.location.setOnClickListener(new ShowDealFromLocationListener(this, deal));
        holder.distance.setOnClickListener(new ShowDealDetailsListener(this, deal));


        holder.favButton.setVisibility(View.VISIBLE);
        holder.favButton.setOnClickListener(new RemoveClickListener(this, holder, deal, position));

    }

    /**
     * Deletes the deal's branch row from the local database first, then posts the client id,
     * employee id, branch id, deal id and device string to the removal URL. The row leaves the
     * list only when the reply arrives, and the success toast appears before either step finishes.
     */
    void removeFavourite(FavouriteViewHolder holder, OfferItem deal, int position) {
        Toast.makeText(
                activity,
                "Deal removed successfully",
                Toast.LENGTH_SHORT).show();
        Log.e("foooooooooo", "the size is " + items.size() + "db size is " + database.getCount());
        database.deleteByBranchId(deal.branchId);
        SharedPreferences sharedPreferences= activity.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);

        Log.d(logTag, "values are "+sharedPreferences.getString("ClientId", "") +
                sharedPreferences.getString("EmployeeId", "") + deal.branchId + deal.dealId);
        Log.d("MyTag", deal.branchId);

        Ion.with(activity).load(
                activity.getResources().getString(R.string.removeFav)).setBodyParameter("clientid", sharedPreferences.getString("ClientId", ""))
                .setBodyParameter("employeeid", sharedPreferences.getString("EmployeeId", "")).setBodyParameter("branchid", deal.branchId).setBodyParameter("dealid", deal.dealId).setBodyParameter("device",
                activity.getResources().getString(R.string.device)).asJsonObject().setCallback(new RemoveFavouriteCallback(this, holder, deal));
    }

    public FavouriteViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.offers_single_row, viewGroup, false);
        Log.d(logTag, "i m in FavouritesAdapter");
        // The database helper is opened here, once per created view holder, so it exists before
        // any removal can run.
        database = new FavouriteDbHelper(activity, "fav", Integer.parseInt(activity.getString(R.string.dbh_version)));

        return new FavouriteViewHolder(this, view);
    }
}
