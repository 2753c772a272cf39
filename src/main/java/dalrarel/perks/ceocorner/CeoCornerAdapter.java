/*
 * Binds the shared list of Post objects to grid rows and opens the detail screen when part of a
 * row is tapped. createHolder inflates each row into a PostViewHolder, and bindItem fills its date
 * and title and loads its image with Picasso. Four listener classes are attached to the row,
 * title, date and image, and each calls openDetails, which copies the post's fields into Intent
 * extras for CeoCornerDetails.
 */
package dalrarel.perks.ceocorner;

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

public class CeoCornerAdapter extends RecyclerView.Adapter {
    private String logTag= "CeoCornerAdapter";
    /**
     * Replaced in the constructor by the list passed in, the activity's posts list, so additions
     * made there appear after notifyDataSetChanged.
     */
    List items = Collections.emptyList();
    Context context;
    LayoutInflater inflater;
    
    public CeoCornerAdapter(Context context, List items) {
        this.context=context;
        Log.e(logTag, "control aya");
        inflater= LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PostViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        Log.d(logTag, "get item size " + items.size());
        return items.size();
    }

    public void bindItem(PostViewHolder holder, int position) {
        // Bind the data of a post to a ViewHolder
        Log.d(logTag, "on bindview holder ");
        // The raw list is expected to hold only Post objects, as PostsCallback adds.
        Post post = (Post) items.get(position);
        holder.dateView.setText(post.createdDate);
        holder.titleView.setText(post.title);
        Log.d(logTag, "date " + post.createdDate + " img " + post.imageUrl + " title " + post.title);
        // Rows with an empty imageUrl skip the image load; the null path cancels the row's
        // earlier load and clears its image.
        if(!post.imageUrl.isEmpty()) {
            Picasso.with(context).load(post.imageUrl).into(holder.imageView);
        } else {
            Picasso.with(context).load((String) null).into(holder.imageView);
        }
        // Listeners are recreated on every bind so a recycled holder opens the post now at its
        // position, not the one it showed before.
        holder.postView.setOnClickListener(new ViewClickListener(this,post));
        holder.titleView.setOnClickListener(new TitleClickListener(this, post));
        holder.dateView.setOnClickListener(new DateClickListener(this, post));
        holder.imageView.setOnClickListener(new ImageClickListener(this, post));
    }

    /**Create a PostViewHolder**/
    public PostViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View v = inflater.inflate(R.layout.getmahle, parent, false);
        PostViewHolder holder = new PostViewHolder(this, v);
        Log.d(logTag, "onCreateViewHolder ");
        return holder;
    }

    void openDetails(Post post) {
        // The extra keys here must match those CeoCornerDetails reads: date, image, title,
        // post_content and adminName.
        Intent openDetails = new Intent(context, CeoCornerDetails.class);
        openDetails.putExtra("date", post.createdDate);
        openDetails.putExtra("image", post.imageUrl);
        openDetails.putExtra("title", post.title);
        openDetails.putExtra("post_content", post.content);
        openDetails.putExtra("adminName", post.createdBy);
        context.startActivity(openDetails);
    }






}
