/*
 * Holds one notice row's title and date TextViews, looked up once from the inflated view so that
 * binding skips repeated findViewById calls.
 */
package dalrarel.perks.notice;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dalrarel.perks.R;

class NoticeViewHolder extends RecyclerView.ViewHolder {

    final TextView titleView, dateView;
    final NoticeAdapter adapter;

    public NoticeViewHolder(NoticeAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.noticeTitle);
        dateView = (TextView) view.findViewById(R.id.noticeDate);
    }

}
