/*
 * Sends a like for the current post when tapped. It posts the post id from the page's intent, the
 * client and employee ids from the page's preferences and the device string to the postLike URL,
 * and hands the reply to NewsLikeResultCallback.
 */
package dalrarel.perks.communication;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class LikePostClickListener implements View.OnClickListener {
	final NewsPage page;
	final TextView likeCountView;

	LikePostClickListener(NewsPage page, TextView likeCountView) {
		this.page = page;
		this.likeCountView = likeCountView;
	}

	@Override
	public void onClick(View view) {
		String apiUrl = page.getResources().getString(R.string.postLike);
		// The toast appears before the request is sent, whatever the reply.
		Toast.makeText(page, "You liked this post", Toast.LENGTH_SHORT).show();
		Ion.with(page).load(apiUrl).setBodyParameter("post_id", page.getIntent().getStringExtra("postId")).setBodyParameter("clientid", page.prefs.getString("ClientId", "")).setBodyParameter("employeeid", page.prefs.getString("EmployeeId", "")).setBodyParameter("device", page.getResources().getString(R.string.device)).asJsonObject().setCallback(new NewsLikeResultCallback(this));
	}
}
