/*
 * Binds the notice list to RecyclerView rows built from the notice_title layout and opens a tapped
 * notice in NoticeOne. The list is the same object the board changes, so new items appear once
 * notifyDataSetChanged is called. Every element must be a NoticeItem, because binding casts each
 * one.
 */
package dalrarel.perks.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import dalrarel.perks.R;

public class NoticeAdapter extends RecyclerView.Adapter {

    String tag = "NoticeAdapter";
    List notices = Collections.emptyList();
    Context context;
    LayoutInflater inflater;

    public NoticeAdapter(Context context, List notices) {
        this.context = context;
        Log.e(tag, "control aya");
        inflater = LayoutInflater.from(context);
        this.notices = notices;
    }

    void openNotice(NoticeItem item) {
        // The context must be an Activity, because the cast is needed for the transition override
        // after startActivity.
        Activity activity = (Activity) context;
        Intent intent = new Intent(context, NoticeOne.class);
        intent.putExtra("noticeTitle", item.title);
        intent.putExtra("noticePath", item.path);
        intent.putExtra("noticeDate", item.date);
        // This source value sends NoticeOne down its plain finish branch when the reader leaves.
        intent.putExtra("Notice", "activityNotice");
        context.startActivity(intent);
        activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    @Override
    public int getItemCount() {
        return notices.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((NoticeViewHolder) viewHolder, position);
    }

    public void bindViewHolder(NoticeViewHolder holder, int position) {
        final NoticeItem item = (NoticeItem) notices.get(position);
        holder.dateView.setText(item.date);
        holder.titleView.setText(item.title);

        // Listeners are replaced on every bind because holders are recycled across positions; the
        // date and the title open the same notice.
        holder.dateView.setOnClickListener(new DateClickListener(this, item));

        holder.titleView.setOnClickListener(new TitleClickListener(this, item));

    }

    public NoticeViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.notice_title, parent, false);
        return new NoticeViewHolder(this, view);
    }


}
