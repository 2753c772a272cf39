/*
 * Binds each AlbumInfo in the list shared with Album to a card with its title, cover and photo
 * count, and opens AlbumView for the album the user taps. The list is held by reference, so albums
 * the callback adds appear after notifyDataSetChanged. Taps on the name or the cover go through
 * listener objects that call back into openAlbum.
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

// Adapter for the album RecyclerView
public class AlbumAdapter extends RecyclerView.Adapter {

    List albums = Collections
            .emptyList();
    String tag = "AlbumAdapter";
    LayoutInflater inflater;
    private Context context;

    // Constructor of the class
    public AlbumAdapter(Context context, List albums) {

        this.albums = albums;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                int viewType) {
        return createViewHolder(parent, viewType);
    }

    public AlbumCardViewHolder createViewHolder(ViewGroup parent,
                                                         int viewType) {

        View view = inflater.inflate(R.layout.card_view_list, parent, false);
        return new AlbumCardViewHolder(this, view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because createViewHolder returns only AlbumCardViewHolder.
        bindAlbum((AlbumCardViewHolder) holder, position);


    }

    public void bindAlbum(AlbumCardViewHolder holder, int position) {


        AlbumInfo info = (AlbumInfo) albums.get(position);

        holder.name.setText(info.title);

        // Picasso shows the avatar drawable while the cover image loads.
        Picasso.with(context).load(info.imageUrl).placeholder(R.drawable.avatar).into(holder.photo);

        holder.photo.setOnClickListener(new AlbumPhotoClickListener(this, info));


        holder.photo.setOnClickListener(new AlbumPhotoTapListener(this, info));


        holder.name.setOnClickListener(new AlbumNameClickListener(this, info));

        holder.photoCount.setText(info.totalImages);


    }

    void openAlbum(AlbumInfo info) {
        // AlbumView reads albumId for its request and albumName for its toolbar title under these
        // exact keys.
        Intent intent = new Intent(context, AlbumView.class);

        intent.putExtra("albumId", info.albumId);
        intent.putExtra("albumName", info.title);


        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list, so the count grows as the callback adds albums.
        return albums.size();

    }
}
