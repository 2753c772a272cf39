/*
 * Opens the tapped post's article screen through the adapter's openArticle when the row's postView
 * area is tapped.
 */
package dalrarel.perks.mylifeatmahle;

import android.view.View;

class PostViewClickListener implements View.OnClickListener {
    final MyLifeAdapter adapter;
    final PostItem post;

    PostViewClickListener(MyLifeAdapter adapter, PostItem post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {
        adapter.openArticle(post);
    }
}
