/*
 * Opens the news list screen from a menu icon. The adapter's context starts NewsView with no
 * extras, and the stored position only appears in the log line.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.news.NewsView;

class NewsViewClickListener implements View.OnClickListener {
    private final MenuRecyclerViewAdapter adapter;
    private final int position;

    NewsViewClickListener(MenuRecyclerViewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Log.d(adapter.logTag, "the value of  position is 18 " + position);
        // The Intent carries no data, so the screen opens the same way from any position.
        Intent newsIntent = new Intent(adapter.context, NewsView.class);
        adapter.context.startActivity(newsIntent);
    }
}
