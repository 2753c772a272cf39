/*
 * Feeds the shared list of NewsItem objects into a two-column grid, choosing one of three row
 * layouts per position and binding text, a Picasso-loaded picture and click listeners to each.
 * getItemViewType picks the type from the position and the item's flag, and onCreateViewHolder
 * inflates the layout for that type. onBindViewHolder recomputes the type to know which holder
 * class to cast to. Every click listener built here calls back into openDetail, which uses the
 * item's flag to choose one of three detail activities and passes the item's fields as intent
 * extras.
 */
package dalrarel.perks.news;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.communication.ImagePage;
import dalrarel.perks.communication.MessagePage;
import dalrarel.perks.communication.NewsPage;

public class NewsAdapter extends RecyclerView.Adapter {

    /**
     * The same list object the activity appends to, so new items appear once notifyDataSetChanged
     * is called; each element is cast to NewsItem.
     */
    private List items;
    Context context;
    /**
     * Also read by the click listeners for their log lines.
     */
    String logTag = "NewsViewComplexAdapter";

    public NewsAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Flag "1" opens NewsPage with title and image; "2" opens MessagePage without them; "3" opens
     * ImagePage, where the title travels under "desc" and the author fields use "imAdminName" and
     * "imAdminImage". Any other flag starts nothing. Each branch also adds one marker extra named
     * after its page.
     */
    void openDetail(String flag, NewsItem item) {
        if (flag.equalsIgnoreCase("1")) {
            Intent i = new Intent(context, NewsPage.class);
            i.putExtra("title", item.title);
            i.putExtra("image", item.image);
            i.putExtra("desc", item.description);
            i.putExtra("postId", item.postId);
            i.putExtra("dateNtime", item.date);
            i.putExtra("adminName", item.adminName);
            i.putExtra("adminPic", item.adminPic);
            i.putExtra("likeFlag", item.likeFlag);
            i.putExtra("commentFlag", item.commentFlag);
            i.putExtra("likenumber", item.likeCount);
            i.putExtra("commentnumber", item.commentCount);
            i.putExtra("News", "activityNews");
            Log.d(logTag, "open NewsPage");
            context.startActivity(i);


        } else if (flag.equalsIgnoreCase("2")) {

            Intent i = new Intent(context, MessagePage.class);
            i.putExtra("desc", item.description);
            i.putExtra("postId", item.postId);
            i.putExtra("dateNtime", item.date);
            i.putExtra("adminName", item.adminName);
            i.putExtra("adminPic", item.adminPic);
            i.putExtra("likeFlag", item.likeFlag);
            i.putExtra("commentFlag", item.commentFlag);
            i.putExtra("likenumber", item.likeCount);
            i.putExtra("commentnumber", item.commentCount);
            i.putExtra("Message", "activityMessage");
            Log.d(logTag, "open MessagePage");
            Log.d(logTag, "values on click for NewsView page " + item.description + "content " + item.postId + " post id" + item.date + " date " + item.adminName + " Admin name " + item.adminPic + " admin pic url ");
            context.startActivity(i);

        } else if (flag.equalsIgnoreCase("3")) {

            Intent i = new Intent(context, ImagePage.class);
            i.putExtra("image", item.image);
            i.putExtra("desc", item.title);
            i.putExtra("postId", item.postId);
            i.putExtra("dateNtime", item.date);
            i.putExtra("imAdminName", item.adminName);
            i.putExtra("imAdminImage", item.adminPic);
            i.putExtra("likeFlag", item.likeFlag);
            i.putExtra("commentFlag", item.commentFlag);
            i.putExtra("Image", "activityImage");
            i.putExtra("likenumber", item.likeCount);
            i.putExtra("commentnumber", item.commentCount);
            Log.d(logTag, "open ImagePage");
            context.startActivity(i);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    // messages at every third position get the image layout (type 3)
    @Override
    public int getItemViewType(int position) {

        NewsItem n = (NewsItem) items.get(position);

        // Integer.parseInt runs only when position % 3 is 0, because && short-circuits. For
        // example, position 6 with flag "2" gives 3, position 6 with flag "1" gives 0, position 7
        // gives 1 and position 8 gives 2. Since positions are never negative, the result is always
        // between 0 and 3.
        if (position % 3 == 0 && Integer.parseInt(n.flag) == 2 && n.flag != null) {
            return 3;
        } else {
            return position % 3;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a type outside 0 to 3, which getItemViewType never returns.
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        // Type 0 comes from a position divisible by 3 whose flag is not "2"; NewsSpanSizeLookup
        // makes such a row span both columns.
        if(viewType == 0){
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.welcome_news_notification, viewGroup, false);
            viewHolder = new NewsViewHolder(this, itemView);
        }
        else if (viewType == 2 || viewType == 1) {
            itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.welcome_message_layout, viewGroup, false);
            viewHolder = new MessageViewHolder(this, itemView);
        }
        else if (viewType == 3) {
            itemView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.welcome_image_notification, viewGroup, false);
            viewHolder = new ImageViewHolder(this, itemView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewsItem item = (NewsItem) items.get(position);

        // Recomputed from the position rather than read from the holder. It matches the type given
        // to onCreateViewHolder as long as the list has not changed since then.
        int viewtype = getItemViewType(position);

        if(viewtype == 0)
        {
            Log.e("foooooooooo", "here" + viewtype);
            NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
            // News (flag "1") and image (flag "3") posts show their title; any other flag,
            // including messages, shows the description.
            if (item.flag.equalsIgnoreCase("1")) {
                newsViewHolder.title.setText(item.title);
            }else if(item.flag.equalsIgnoreCase("3")) {
                newsViewHolder.title.setText(item.title);
            }else {
                newsViewHolder.title.setText(item.description);
            }
            newsViewHolder.date.setText(item.date);
            // Messages show the author's picture and other posts show the post image; an empty URL
            // skips the Picasso call entirely.
            if (item.flag.equalsIgnoreCase("2")) {
                if (!item.adminPic.isEmpty()) {
                    // Picasso shows the avatar drawable until the download finishes.
                    Picasso.with(context).load(item.adminPic).placeholder(R.drawable.avatar).into(newsViewHolder.image);
                }
            } else {
                if (!item.image.isEmpty()) {
                    Picasso.with(context).load(item.image).placeholder(R.drawable.avatar).into(newsViewHolder.image);
                }
            }

            // New listeners are built on every bind, so each carries the item now at this position
            // and replaces the listener left from the holder's previous item.
            newsViewHolder.image.setOnClickListener(new NewsImageClickListener(this, item));
            newsViewHolder.title.setOnClickListener(new NewsTitleClickListener(this, item));
            newsViewHolder.date.setOnClickListener(new NewsDateClickListener(this, item));

        }
        else if (viewtype == 2 || viewtype == 1) {
            MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
            // Same text choice as the news branch: title for news and image posts, description
            // otherwise.
            if (item.flag.equalsIgnoreCase("1") || item.flag.equalsIgnoreCase("3")) {
                messageViewHolder.description.setText(item.title);
                Log.d("TAG", "this is news or image ");
            } else {
                messageViewHolder.description.setText(item.description);
                Log.d("TAG", "this is msg ");
            }
            messageViewHolder.date.setText(item.date);
            // Same picture choice as the news branch: author picture for messages, post image for
            // the rest.
            if (item.flag.equalsIgnoreCase("2")) {
                if (!item.adminPic.isEmpty()) {
                    Picasso.with(context).load(item.adminPic).placeholder(R.drawable.avatar).into(messageViewHolder.adminImage);
                }
            } else {
                if (!item.image.isEmpty()) {
                    Picasso.with(context).load(item.image).placeholder(R.drawable.avatar).into(messageViewHolder.adminImage);
                }
            }

            messageViewHolder.adminImage.setOnClickListener(new MessageImageClickListener(this, item));
            messageViewHolder.description.setOnClickListener(new MessageDescriptionClickListener(this, item));
            messageViewHolder.date.setOnClickListener(new MessageDateClickListener(this, item));
        }

       else if (viewtype == 3) {

            // Only flag "2" items reach type 3, so this row always shows the author's picture,
            // name and the description.
            ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
            if (!item.adminPic.isEmpty()) {
                Picasso.with(context).load(item.adminPic).placeholder(R.drawable.avatar).into(imageViewHolder.image);
            }

            imageViewHolder.description.setText(item.description);
            imageViewHolder.name.setText(item.adminName);
            imageViewHolder.date.setText(item.date);
            // The dateless container, the picture and the date each open the same detail screen.
            imageViewHolder.dateless.setOnClickListener(new AdminClickListener(this, item));
            imageViewHolder.image.setOnClickListener(new AdminImageClickListener(this, item));
            imageViewHolder.date.setOnClickListener(new AdminDateClickListener(this, item));

        }
    }


}
