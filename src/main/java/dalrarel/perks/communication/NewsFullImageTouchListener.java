/*
 * Touch listener on NewsPage that forwards the page's postId extra, and its adminPic extra under
 * the key image, to FullImage.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Opens FullImage on touch, taking the image from the "adminPic" extra.
 */
class NewsFullImageTouchListener implements View.OnTouchListener {
	final NewsPage page;

	NewsFullImageTouchListener(NewsPage page) {
		this.page = page;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		Intent intent = new Intent(page, FullImage.class);
		// postId is passed through unchanged under the same key.
		intent.putExtra("postId", page.getIntent().getStringExtra("postId"));
		intent.putExtra("image", page.getIntent().getStringExtra("adminPic"));
		// Either value logs as null when NewsPage was opened without that extra.
		Log.d("NewsPage", "post is and image " + page.getIntent().getStringExtra("postId") + " " + page.getIntent().getStringExtra("adminPic"));
		page.startActivity(intent);
		// Returning false leaves the event unconsumed, so other touch and click handling still
		// sees it.
		return false;
	}
}
