/*
 * Binds each AlbumImage in the list shared with AlbumView to a grid cell and opens PagerAlbum on
 * the image the user taps. Listeners capture the item and its adapter position, and openPager
 * passes the full name list plus that position so the pager starts on the same picture.
 */
package dalrarel.perks.album;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

// Adapter for the image grid of one album
public class AlbumViewAdapter extends RecyclerView.Adapter {

    List images = Collections
            .emptyList();
    String tag = "AlbumAdapter";
    LayoutInflater inflater;
    private Context context;

    // Constructor of the class
    public AlbumViewAdapter(Context context, List images) {


        this.images = images;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    public ImageViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grid_item, parent, false);
        return new ImageViewHolder(this, view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createViewHolder returns only ImageViewHolder.
        bindImage((ImageViewHolder) holder, position);


    }

    public void bindImage(ImageViewHolder holder, int position) {

        AlbumImage info = (AlbumImage) images.get(position);

        Picasso.with(context).load(info.url).placeholder(R.drawable.avatar).into(holder.image);
        // The position is captured at bind time and equals the index in imageNames, because the
        // callback appends to both lists together; for example, the third cell has position 2 and
        // shows the third name.
        holder.image.setOnClickListener(new AlbumViewPhotoClickListener(this, info, position));

        holder.name.setOnClickListener(new AlbumViewNameClickListener(this, info, position));
    }

    void openPager(AlbumImage info, int position) {
        Intent intent = new Intent(context, PagerAlbum.class);
        // imageNames holds strings, and PagerAlbum reads it back with getStringArrayListExtra
        // under the same key.
        intent.putExtra("albumImg", info.imageNames);
        intent.putExtra("pos", position);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return images.size();

    }
}
