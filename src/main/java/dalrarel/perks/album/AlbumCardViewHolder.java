/*
 * Holds the title, cover and photo-count views of one album card, looked up once from the inflated
 * card_view_list layout so that binding does not search the view tree again.
 */
package dalrarel.perks.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class AlbumCardViewHolder extends RecyclerView.ViewHolder {
    final TextView photoCount;
    final ImageView photo;
    final TextView name;
    final AlbumAdapter adapter;

    public AlbumCardViewHolder(AlbumAdapter adapter, View itemView) {

        super(itemView);
        this.adapter = adapter;
        photo = (ImageView) itemView.findViewById(R.id.albumPhoto);
        name = (TextView) itemView.findViewById(R.id.albumName);
        photoCount = (TextView) itemView.findViewById(R.id.photoCount);

    }

}
