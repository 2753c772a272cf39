/*
 * Binds ThoughtPost items from a shared list to rows inflated from the thought layout. Each bind
 * renders the message as HTML in a WebView and loads the image with Picasso. It also sets a click
 * listener that opens the image full size.
 */
package dalrarel.perks.thoughts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class ThoughtsAdapter extends RecyclerView.Adapter{

    Context context;

    List posts= Collections.emptyList();
    LayoutInflater inflater;
    String logTag="ThoughtsAdapter";

    public ThoughtsAdapter(Context context,List posts){
        this.context=context;
        Log.e(logTag,"control aya");
        inflater=LayoutInflater.from(context);
        // Keeps the caller's list itself, so items the callback appends show up after
        // notifyDataSetChanged.
        this.posts=posts;
    }
    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindThought((ThoughtsViewHolder) viewHolder, position);
    }
    public void bindThought(ThoughtsViewHolder holder, int position){
        // Every item must be a ThoughtPost, or this cast fails.
        ThoughtPost thoughtPost = (ThoughtPost)posts.get(position);
        // Html.fromHtml turns the message into styled text, and string concatenation keeps only
        // its characters, so the message's tags are gone before wrapping. The div then clips the
        // text to one line with an ellipsis.
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><link rel=\"stylesheet\" href=\"style.css\"></head><body><div style=\"white-space:nowrap;  overflow:hidden; text-overflow:ellipsis; \">" +Html.fromHtml(thoughtPost.message)+ "</div></body></html>";
        // Three cases. No image shows text and date. No message shows only the image, without a
        // date. Both shows all three. Each case hides what it does not show, as a reused row may
        // still show it. The html is loaded as it is, not URL-encoded.
        if(thoughtPost.imageUrl.equalsIgnoreCase("")){
            holder.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            holder.webView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.GONE);
            holder.dateView.setText(thoughtPost.createdDate);
        }else if(thoughtPost.message.equalsIgnoreCase("")){
            holder.webView.setVisibility(View.GONE);
            holder.dateView.setText("");
            holder.image.setVisibility(View.VISIBLE);
            Picasso.with(context).load(thoughtPost.imageUrl).into(holder.image);
        }else{
            holder.webView.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            holder.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            Picasso.with(context).load(thoughtPost.imageUrl).into(holder.image);
            holder.dateView.setText(thoughtPost.createdDate);


        }
        // Set in every case, including the no-image case where the image view is hidden.
        holder.image.setOnClickListener(new ThoughtsImageClickListener(this, thoughtPost));
    }
    /**
     * viewType is ignored because every row uses the same layout.
     */
    public ThoughtsViewHolder createHolder(ViewGroup parent,int viewType){
        View v=inflater.inflate(R.layout.thought,parent,false);
        return new ThoughtsViewHolder(this,v);
    }
}
