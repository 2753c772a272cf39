/*
 * Holds one menu row's view together with its image, which is looked up once when the holder is
 * created.
 */
package dalrarel.perks.communication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import dalrarel.perks.R;

public class ImageViewHolder extends RecyclerView.ViewHolder {
    final MenuRecyclerViewAdapter parent;
    ImageView image;

    public ImageViewHolder(MenuRecyclerViewAdapter parent, View itemView) {
        super(itemView);
        this.parent = parent;
        // The cast requires R.id.image in the row layout to be an ImageView; findViewById returns
        // null if that id is absent.
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}
