/*
 * Opens FullImage for one thought's image URL, passing the post id "thought", and uses the
 * adapter's context to start it.
 */
package dalrarel.perks.thoughts;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.communication.FullImage;

class ThoughtsImageClickListener implements View.OnClickListener {

    final ThoughtsAdapter adapter;
    final ThoughtPost post;

    ThoughtsImageClickListener(ThoughtsAdapter adapter, ThoughtPost post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, FullImage.class);
        intent.putExtra("postId", "thought");
        intent.putExtra("image", post.imageUrl);
        // The context is the Thoughts activity that created the adapter, so no new-task flag is
        // needed.
        adapter.context.startActivity(intent);
    }
}
