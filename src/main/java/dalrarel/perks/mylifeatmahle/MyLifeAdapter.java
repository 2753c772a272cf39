/*
 * Turns the activity's post list into RecyclerView rows. Each row is inflated from getmahle and
 * wrapped in a PostViewHolder. bindPost fills in the date, title and Picasso image and gives the
 * row four click listeners, all of which call openArticle. openArticle packs the post's fields
 * into intent extras and starts MyLifeAtDalrarel, which reads them back under the same keys.
 */
package dalrarel.perks.mylifeatmahle;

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

/**
 * Binds PostItem rows from a list that GetMyLifeAtDalrarel owns and changes. This adapter only reads
 * it.
 */
public class MyLifeAdapter extends RecyclerView.Adapter {
    final String logTag = "GetDalrarelAdapter";
    LayoutInflater inflater;
    Context context;
    /**
     * Starts out empty, but the constructor replaces it with the caller's list, so later changes
     * to that list show here after a notify.
     */
    List items = Collections.emptyList();

    public MyLifeAdapter(Context context, List data) {
        this.context = context;
        Log.e(logTag,"control aya");
        inflater = LayoutInflater.from(context);
        this.items = data;
    }

    /**
     * The extra keys must match the ones MyLifeAtDalrarel reads. "Dalrarel" set to
     * "activityDalrarel" falls into that screen's final handleBack branch, so back there just
     * finishes it.
     */
    void openArticle(PostItem item) {
        Intent intent = new Intent(context, MyLifeAtDalrarel.class);
        intent.putExtra("Dalrarel", "activityDalrarel");
        intent.putExtra("date", item.createdDate);
        intent.putExtra("image", item.imageUrl);
        intent.putExtra("title", item.title);
        intent.putExtra("post_content", item.content);
        intent.putExtra("adminName", item.createdBy);
        context.startActivity(intent);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but plays no part in choosing a layout, so every row uses the
        // same one.
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createViewHolder only ever returns a PostViewHolder.
        bindPost((PostViewHolder) holder, position);
    }

        @Override
        public int getItemCount() {
            Log.d(logTag,"get dalrarel size " + items.size());
            // Reads the shared list's size each time, so a notify after the activity appends or
            // clears shows the new count.
            return items.size();
        }

        public void bindPost(PostViewHolder holder, int position) {
            // imageUrl must be non-null because isEmpty is called on it below; the callback fills
            // it from JSON with spaces already encoded.
            PostItem currentItem = (PostItem) items.get(position);
            holder.dateView.setText(currentItem.createdDate);

            holder.titleView.setText(currentItem.title);
            Log.d(logTag,"date " + currentItem.createdDate + " img " + currentItem.imageUrl+ " title " + currentItem.title);
            String imageUrl = currentItem.imageUrl;
            // An empty URL skips the image request; the null path cancels the row's earlier
            // request and clears its image.
            if(!imageUrl.isEmpty()) {
                Picasso.with(context).load(imageUrl).into(holder.imageView);
            } else {
                Picasso.with(context).load((String) null).into(holder.imageView);
            }
            // New listeners are made on every bind, so a recycled row opens the post it now shows
            // rather than the one it showed before.
            holder.postView.setOnClickListener(new PostViewClickListener(this, currentItem));

            holder.titleView.setOnClickListener(new PostTitleClickListener(this, currentItem));

            holder.dateView.setOnClickListener(new PostDateClickListener(this, currentItem));

            holder.imageView.setOnClickListener(new PostImageClickListener(this, currentItem));
        }

        public PostViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so that RecyclerView adds the row itself, while parent still
            // supplies its layout params.
            View postRow = inflater.inflate(R.layout.getmahle, parent, false);
            return new PostViewHolder(this, postRow);
        }
    
}
