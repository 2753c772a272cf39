/*
 * Opens ShowLike for the current post when the like count label is tapped.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.view.View;

class LikeListClickListener implements View.OnClickListener {
    final CommentLoadCallback parent;

    LikeListClickListener(CommentLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // parent.parent is the MessagePage reached through the callback. Its postId extra is
        // passed on under the key id.
        Intent likesIntent = new Intent(parent.parent, ShowLike.class);
        likesIntent.putExtra("id", parent.parent.getIntent().getStringExtra("postId"));
        parent.parent.startActivity(likesIntent);
    }
}
