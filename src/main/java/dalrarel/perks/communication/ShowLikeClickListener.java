/*
 * Opens the ShowLike screen for the current post, passing the page's postId extra under the key
 * "id"; CommentCountCallback attaches this listener only when the like count is not zero.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ShowLikeClickListener implements View.OnClickListener {
	final CommentCountCallback parent;

	ShowLikeClickListener(CommentCountCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View view) {
		Log.d("NewsPage", " open showlike");
		Intent likesIntent = new Intent(parent.page, ShowLike.class);
		likesIntent.putExtra("id", parent.page.getIntent().getStringExtra("postId"));
		parent.page.startActivity(likesIntent);
	}
}
