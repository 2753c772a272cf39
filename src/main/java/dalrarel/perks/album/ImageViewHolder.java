/*
 * Holds the picture and name views of one grid_item cell, looked up once when the cell is created
 * so binding and listener setup can reach them directly.
 */
package dalrarel.perks.album;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dalrarel.perks.R;

class ImageViewHolder extends RecyclerView.ViewHolder {
    final TextView name;
    final AlbumViewAdapter adapter;
    final ImageView image;

    public ImageViewHolder(AlbumViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        image = (ImageView) itemView.findViewById(R.id.img);
        name = (TextView) itemView.findViewById(R.id.img_name);
    }

}
