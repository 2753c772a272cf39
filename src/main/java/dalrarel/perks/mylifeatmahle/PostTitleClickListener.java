/*
 * Opens the tapped post's article screen through the adapter's openArticle when the row's title
 * text is tapped.
 */
package dalrarel.perks.mylifeatmahle;

import android.view.View;

class PostTitleClickListener implements View.OnClickListener {
    final MyLifeAdapter adapter;
    final PostItem post;

    PostTitleClickListener(MyLifeAdapter adapter, PostItem post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View view) {

        adapter.openArticle(post);
    }
}
