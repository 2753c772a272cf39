/*
 * Shows home feed items in three card layouts and opens a detail screen for an item.
 * getItemViewType picks a type from 0 to 3 from the item's position and flag, and
 * onCreateViewHolder inflates the layout for that type. onBindViewHolder then fills the card from
 * the FeedItem and attaches click listeners, each given this adapter and the item. openPage turns
 * an item's flag string into an Intent for the matching activity, with the item's fields copied
 * into extras; the same getter lands under different keys for different screens. The list and
 * context passed in are kept as given, and every element is cast to FeedItem.
 */
package dalrarel.perks.communication;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.squareup.picasso.Picasso;

import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.Utils.FadeInImageListener;
import dalrarel.perks.ceocorner.CeoCornerDetails;
import dalrarel.perks.employeerecognition.RecognisedEmployeesDetails;
import dalrarel.perks.event.EventDescription;
import dalrarel.perks.mylifeatmahle.MyLifeAtDalrarel;
import dalrarel.perks.notice.NoticeOne;
import dalrarel.perks.poll.SubmissionPoll;
import dalrarel.perks.thoughtpager.ThoughtPager;

public class ComplexRecyclerViewAdapter extends RecyclerView.Adapter {
    /**
     * This is a raw list. getItemViewType and onBindViewHolder cast each element to FeedItem, so
     * an element of any other type throws ClassCastException when its position is measured or
     * bound.
     */
    private List items;
    /**
     * openPage starts every activity from this context, and every Picasso load in onBindViewHolder
     * also uses it.
     */
    Context context;
    /**
     * This field and imageLoader are assigned again on every onCreateViewHolder call.
     */
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private ImageLoadingListener fadeInListener = new FadeInImageListener();
    String logTag = ComplexRecyclerViewAdapter.class.getSimpleName();
    public ComplexRecyclerViewAdapter(List items, Context context) {
        this.items = items;
        this.context = context;
    }
    /**
     * Flags "1" to "9" are matched ignoring case and "10" is matched exactly. Any other flag value
     * starts nothing. Every branch builds a new Intent and starts it at once from the adapter's
     * context.
     */
    void openPage(String flag, FeedItem post) {
        Log.d(logTag,"flag value " + flag+" post " + post.toString());
        if (flag.equalsIgnoreCase("1")) {
            // Flag 1 opens the news page. The thumbnail goes under "image", the chat text under
            // "desc", the timestamp under "dateNtime", and the like and comment flags are passed
            // through. The marker "News" is set to "homeNews".
            Intent intent = new Intent(context, NewsPage.class);

            intent.putExtra("title", post.getTitle());
            intent.putExtra("image", post.getThumbnail());
            intent.putExtra("desc", post.getChat());
            intent.putExtra("postId",post.getPostId());
            intent.putExtra("dateNtime",post.getTimeStamp());
            intent.putExtra("adminName",post.getAdminName());
            intent.putExtra("adminPic",post.getAdminPic());
            intent.putExtra("likeFlag", post.getLike());
            intent.putExtra("commentFlag",post.getComment());
            intent.putExtra("News","homeNews");
            Log.d(logTag,"open NewsPage");
            context.startActivity(intent);
        } else if (flag.equalsIgnoreCase("2")) {
            // Flag 2 opens the message page. It sends the same admin, id, time and flag extras as
            // a news item but no title or image, and its marker is "Message".
            Intent intent = new Intent(context, MessagePage.class);

            intent.putExtra("desc", post.getChat());
            intent.putExtra("postId", post.getPostId());
            intent.putExtra("dateNtime",post.getTimeStamp());
            intent.putExtra("adminName", post.getAdminName());
            intent.putExtra("adminPic", post.getAdminPic());
            intent.putExtra("likeFlag", post.getLike());
            intent.putExtra("commentFlag",post.getComment());
            intent.putExtra("Message", "homeMessage");
            Log.d(logTag, "open MessagePage");
            Log.d(logTag,"values on click for Message page "+post.getChat()+"content "+post.getPostId()+" post id"+post.getTimeStamp()+" date "+post.getAdminName() + " Admin name " +post.getAdminPic() + " admin pic url ");
            context.startActivity(intent);
        } else if (flag.equalsIgnoreCase("3")) {
            // Flag 3 opens ImagePage. The title goes under "desc", and the admin name and picture
            // go under "imAdminName" and "imAdminImage". ImagePageTouchListener reads
            // "imAdminImage" back to open the full picture, and the "postId" here is what the like
            // and comment requests send.
            Intent intent = new Intent(context,ImagePage.class);
            intent.putExtra("image",post.getThumbnail());
            intent.putExtra("desc",post.getTitle());
            intent.putExtra("postId",post.getPostId());
            intent.putExtra("dateNtime",post.getTimeStamp());
            intent.putExtra("imAdminName",post.getAdminName());
            intent.putExtra("imAdminImage",post.getAdminPic());
            intent.putExtra("likeFlag",post.getLike());
            intent.putExtra("commentFlag",post.getComment());
            intent.putExtra("Image","homeImage");
            Log.d(logTag, "open ImagePage");
            context.startActivity(intent);
        }  else if (flag.equalsIgnoreCase("4")) {
            // Poll items pass only the marker extra and no item data.
            Intent intent = new Intent(context, SubmissionPoll.class);
            Log.d(logTag, "open SubmissionPoll");
            intent.putExtra("Poll", "homePoll");
            context.startActivity(intent);
        } else if (flag.equalsIgnoreCase("5")) {
            // Thought items likewise pass only their marker.
            Intent intent = new Intent(context, ThoughtPager.class);
            Log.d(logTag, "open Thoughts...");
            intent.putExtra("Thoughts", "homeThought");
            context.startActivity(intent);
        }
        else if (flag.equalsIgnoreCase("6")) {
        // Flag 6 opens an event. The admin name becomes "createdBy", the chat text "description",
        // the timestamp "eventTime" and the thumbnail "imageName", and the venue is passed as
        // well.
        Intent intent = new Intent(context, EventDescription.class);
        Log.d(logTag,"open EventMenu");
        intent.putExtra("Event", "homeEvent");
        intent.putExtra("createdBy", post.getAdminName());
        intent.putExtra("description", post.getChat());
        intent.putExtra("eventTime", post.getTimeStamp());
        intent.putExtra("eventTitle", post.getTitle());
        intent.putExtra("imageName",post.getThumbnail());
        intent.putExtra("venue",post.getVenue());
        context.startActivity(intent);
    } else if (flag.equalsIgnoreCase("7")) {
            // Flag 7 opens a notice. The chat field carries the notice file path, under
            // "noticePath".
            Intent intent = new Intent(context, NoticeOne.class);
            Log.d(logTag, "open NoticeOne" + post.getTitle() + " fileName " + post.getChat() + " datentime " + post.getTimeStamp());
            intent.putExtra("Notice", "homeNotice");
            intent.putExtra("noticeTitle", post.getTitle());
            intent.putExtra("noticePath",post.getChat());
            intent.putExtra("noticeDate",post.getTimeStamp());
            context.startActivity(intent);
        } else if (flag.equalsIgnoreCase("8")) {
            // Flag 8 sends the designation field as "teaserAbout", next to the date, image, title,
            // content and admin name.
            Intent intent = new Intent(context, MyLifeAtDalrarel.class);
            intent.putExtra("date", post.getTimeStamp());
        intent.putExtra("image", post.getThumbnail());
        intent.putExtra("title", post.getTitle());
        intent.putExtra("post_content", post.getChat());
        intent.putExtra("teaserAbout", post.getDesignation());
        intent.putExtra("adminName", post.getAdminName());
        intent.putExtra("Dalrarel", "homeDalrarel");
        context.startActivity(intent);
    } else if (flag.equalsIgnoreCase("9")) {
            // Flag 9 is the only branch that sets no marker extra.
            Intent intent = new Intent(context, CeoCornerDetails.class);
            intent.putExtra("date", post.getTimeStamp());
            intent.putExtra("image", post.getThumbnail());
            intent.putExtra("title", post.getTitle());
            intent.putExtra("post_content", post.getChat());
            intent.putExtra("adminName", post.getAdminName());
            context.startActivity(intent);
        }
        else if(flag.equals("10")) {
            // Flag 10 opens a recognition. The admin fields describe who gave it, the
            // recognitionTo fields describe who received it, the designation becomes the topic,
            // and the post id becomes "recognitionId".
            Intent recognizeIntent = new Intent(context, RecognisedEmployeesDetails.class);
            recognizeIntent.putExtra("dateOfEntry", post.getTimeStamp());
            recognizeIntent.putExtra("recognitionBy", post.getAdminName());
            recognizeIntent.putExtra("recognitionByImage", post.getAdminPic());
            recognizeIntent.putExtra("recognitionTo", post.getRecognitionTo());
            recognizeIntent.putExtra("recognitionToImage", post.getRecognitionToImage());
            recognizeIntent.putExtra("recognitionTopic", post.getDesignation());
            recognizeIntent.putExtra("text", post.getChat());
            recognizeIntent.putExtra("title", post.getTitle());
            recognizeIntent.putExtra("recognitionId",post.getPostId());
            recognizeIntent.putExtra("recognitionToID",post.getRecognitionToId());
            recognizeIntent.putExtra("recognitionByID",post.getRecognitionById());
            recognizeIntent.putExtra("Recognition","HomeRecognition");
            context.startActivity(recognizeIntent);
        }
    }
    /**
     * The count is the size of the list as it is now. The adapter is not told about later changes
     * by anything in this class.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onCreateViewHolder and onBindViewHolder both depend on this result for the same position.
     * For example, position 0 with flag "2" gives 3, position 0 with flag "1" gives 0, position 4
     * gives 1, and position 5 gives 2.
     */
    @Override
    public int getItemViewType(int position) {

        // The flag is parsed with Integer.parseInt before anything else, so it must be numeric
        // text, or NumberFormatException is thrown.
        FeedItem currentItem = (FeedItem) items.get(position);

        // every third item with flag 2 is shown as an admin message card
        if (position % 3 == 0 && (Integer.parseInt(currentItem.getFlag()) == 2 && currentItem.getFlag() != null)) {
            return 3;
        } else {
            // Every other item uses its position modulo 3. Types 1 and 2 share the message layout,
            // so a card's look depends on where it sits in the list, not only on its flag.
            return position % 3;
        }
    }


    /**
     * A new DisplayImageOptions and an ImageLoader init call are made for each holder the
     * RecyclerView creates.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.avatar)
                .showImageForEmptyUri(R.drawable.avatar)
                .showImageOnFail(R.drawable.avatar)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns 0 to 3, so one of these branches always matches and holder
        // is never returned as null.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_news_notification, parent, false);
            holder = new NewsViewHolder(this, itemView);
        } else if (viewType == 2 || viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_message_layout, parent, false);
            holder = new MessageViewHolder(this, itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.welcome_image_notification, parent, false);
            holder = new AdminMessageViewHolder(this, itemView);
        }

        return holder;
    }

    /**
     * The view type is computed again from the position instead of read from the holder. Because
     * the same rule created the holder, each cast below matches the holder class inflated for that
     * type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final FeedItem post = (FeedItem) items.get(position);
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            Log.d(logTag,"i m in item 0");
            Log.e(logTag, "here" + viewType);
            NewsViewHolder newsHolder = (NewsViewHolder) holder;
            // Flags 1 and 3 to 10 show the title. Flag 2, and any other value, shows the chat text
            // instead, for example a flag "2" item in a type 0 card shows its message body.
            if (post.getFlag().equals("1") || post.getFlag().equals("6") || post.getFlag().equals("7") || post.getFlag().equals("5") || post.getFlag().equals("4") || post.getFlag().equals("8") || post.getFlag().equals("9")|| post.getFlag().equals("3") || post.getFlag().equals("10")) {
                newsHolder.newsTitle.setText(post.getTitle());

            } else {
                newsHolder.newsTitle.setText(post.getChat());
            }

            newsHolder.newsDate.setText(post.getTimeStamp());

            // The image source depends on the flag. Flag 2 uses the admin picture, flag 10 the
            // recipient's image, and all others use the thumbnail. An empty admin picture or
            // thumbnail starts no load.
            if (post.getFlag().equalsIgnoreCase("2")){
                if (!post.getAdminPic().isEmpty()) {
                    Picasso.with(context).load(post.getAdminPic()).placeholder(R.drawable.avatar).into(newsHolder.newsImage);
                }
            } else if (post.getFlag().equalsIgnoreCase("10")) {
                // For recognitions the recipient's image is loaded without checking whether it is
                // empty, unlike the other two sources.
                Picasso.with(context).load(post.getRecognitionToImage()).placeholder(R.drawable.avatar).into(newsHolder.newsImage);
            } else if (!post.getThumbnail().isEmpty()) {
                Picasso.with(context).load(post.getThumbnail()).placeholder(R.drawable.avatar).into(newsHolder.newsImage);
            }

            // New listeners are made on every bind and replace the old ones, so a recycled card
            // always points at the item it currently shows.
            newsHolder.newsImage.setOnClickListener(new ImageClickListener(this,post));
            newsHolder.newsTitle.setOnClickListener(new MessageClickListener(this , post));
            newsHolder.newsDate.setOnClickListener(new DateClickListener(this,post));
        } else if (viewType == 2 || viewType == 1) {
            Log.d(logTag,"i m in item 1, 2");
            MessageViewHolder messageHolder = (MessageViewHolder) holder;

            // The message card uses the same title-or-chat rule as the news card.
            if (post.getFlag().equals("1") || post.getFlag().equals("6") || post.getFlag().equals("7") ||post.getFlag().equals("5") || post.getFlag().equals("4") || post.getFlag().equals("8") || post.getFlag().equals("9")|| post.getFlag().equals("3") || post.getFlag().equals("10")) {
                messageHolder.newsDesc.setText(post.getTitle());
                Log.d("TAG", "this is news ");

            } else {
                messageHolder.newsDesc.setText(post.getChat());
                Log.d("TAG", "this is not a news ");


            }
            messageHolder.dateText.setText(post.getTimeStamp());
            // The image rule matches the news card: flag 2 uses the admin picture, flag 10 the
            // recipient's image, and any other flag the thumbnail.
            if (post.getFlag().equalsIgnoreCase("2")){
                if (!post.getAdminPic().isEmpty()) {
                    Picasso.with(context).load(post.getAdminPic()).placeholder(R.drawable.avatar).into(messageHolder.adminImage);
                }
            } else if (post.getFlag().equals("10")) {
                Picasso.with(context).load(post.getRecognitionToImage()).placeholder(R.drawable.avatar).into(messageHolder.adminImage);
            } else if (!post.getThumbnail().isEmpty()) {
                Picasso.with(context).load(post.getThumbnail()).placeholder(R.drawable.avatar).into(messageHolder.adminImage);
            }
            // Cards of types 1 and 2 get their own listener classes for the image, the text and
            // the date.
            messageHolder.adminImage.setOnClickListener(new ImageType21ClickListener(this,post));
            messageHolder.newsDesc.setOnClickListener(new MessageType21ClickListener(this,post));
            messageHolder.dateText.setOnClickListener(new DateType21ClickListener(this,post));
        } else if (viewType == 3) {
            Log.d(logTag, "i m in item 3");
            final AdminMessageViewHolder adminHolder = (AdminMessageViewHolder) holder;
            // The flag is not checked here because getItemViewType returns 3 only for a flag 2
            // item. This card always loads the admin picture when it is not empty, and shows the
            // chat text, admin name and timestamp.
            if (!post.getAdminPic().isEmpty()) {
                Picasso.with(context).load(post.getAdminPic()).placeholder(R.drawable.avatar).into(adminHolder.adminImage);
            }
            adminHolder.newsDesc.setText(post.getChat());
            adminHolder.nameText.setText(post.getAdminName());
            adminHolder.dateText.setText(post.getTimeStamp());
            // The whole datelessLayout takes the click rather than only the text view.
            adminHolder.datelessLayout.setOnClickListener(new CardType3ClickListener(this,post));
            adminHolder.adminImage.setOnClickListener(new ImageType3ClickListener(this,post));
            adminHolder.dateText.setOnClickListener(new DateType3ClickListener(this,post));

        }
    }

}
