/*
 * Holds the views of one favourite-offer row from the shared offers row layout, looked up once so
 * FavouritesAdapter can bind and rebind them cheaply.
 */
package dalrarel.perks.favourites;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalrarel.perks.R;

class FavouriteViewHolder extends RecyclerView.ViewHolder {
    final FavouritesAdapter adapter;
    RelativeLayout area;
    ImageView image;
    ImageView favButton;

    TextView name;
    TextView location;
    TextView distance;
    TextView merchant;

    public FavouriteViewHolder(FavouritesAdapter favouritesAdapter, View view) {
        super(view);
        adapter = favouritesAdapter;
        area = (RelativeLayout) view.findViewById(R.id.offer_area);
        name = (TextView) view.findViewById(R.id.offerName);
        location = (TextView) view.findViewById(R.id.location);
        distance = (TextView) view.findViewById(R.id.offerDistance);
        merchant = (TextView) view.findViewById(R.id.merchantName);
        image = (ImageView) view.findViewById(R.id.imageView);
        // The adapter wires this icon to remove the deal from the local database and from the
        // server.
        favButton = (ImageView) view.findViewById(R.id.benepik_favimg);

    }
}
