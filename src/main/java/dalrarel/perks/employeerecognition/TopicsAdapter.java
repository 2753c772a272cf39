/*
 * Supplies rows for the topics list, showing each Topic's title and points and loading its image
 * with Picasso. A row is highlighted yellow when its position is in
 * RecognitionTopics.selectedPositions. TopicClickListener therefore only has to change that list
 * and call notifyDataSetChanged for the highlights to follow. The adapter reads the list it is
 * given, which TopicsCallback passes as the shared topicList.
 */
package dalrarel.perks.employeerecognition;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import dalrarel.perks.R;

public class TopicsAdapter extends BaseAdapter {
    List items = Collections.emptyList();
    Context context;
    String tag = "TopicsAdapter";
    HashSet uniqueIds = new HashSet();
    HashSet selectedIds = new HashSet();
    HashSet hiddenIds = new HashSet();
    String filterText = "";


    public TopicsAdapter(Context context, List items) {
        this.context = context;
        Log.e(tag, "control aya");
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh row on every call, so a highlight set on an earlier row never carries
        // over to a recycled view.
        View view = LayoutInflater.from(context).inflate(
                R.layout.topic_single_row, null);
        LinearLayout topicLayout = (LinearLayout) view
                .findViewById(R.id.topicViewLL);
        TextView topicText = (TextView) view.findViewById(R.id.topic_txt);
        TextView topicPoints = (TextView) view.findViewById(R.id.topic_points);
        ImageView topicImage = (ImageView) view.findViewById(R.id.topic_img);

        Topic singleTopic = (Topic) items.get(position);
        String title = singleTopic.getTitle();
        String points = singleTopic.getPoints();
        topicText.setText(title);
        topicPoints.setText(points);

        Picasso.with(context)
                .load(singleTopic.getImageUrl())
                .into(topicImage);
        // The int position is boxed to Integer here, matching the Integer values
        // TopicClickListener stores.
        if (RecognitionTopics.selectedPositions.contains(position)) {
            topicLayout.setSelected(true);
            topicLayout.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else {
            // Unselected rows keep the layout's own background because each row is newly inflated.
            topicLayout.setSelected(false);
        }


        return view;
    }


}
