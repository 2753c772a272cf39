/*
 * Click handler for a notice row's date text; it passes the bound item to the adapter, which opens
 * that notice.
 */
package dalrarel.perks.notice;

import android.view.View;

class DateClickListener implements View.OnClickListener {
    final NoticeAdapter adapter;
    final NoticeItem item;

    DateClickListener(NoticeAdapter adapter, NoticeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.openNotice(item);
    }
}
