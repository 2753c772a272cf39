/*
 * Completion callback for the like request of LikePostClickListener, reading that listener's page
 * and count view through parent. On success 1 it shows the count view with the stored count plus
 * one. Errors and other replies change nothing on screen.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Shows the new like count after a like request succeeds.
 */
class NewsLikeResultCallback implements FutureCallback<JsonObject> {
	final LikePostClickListener parent;

	NewsLikeResultCallback(LikePostClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		String success;
		// A failed request is dropped with no message or log.
		if (e == null) {
			Log.e("NewsPage", "you successfully liked on post id " + parent.page.getIntent().getStringExtra("postId") + " and your result is " + result.toString());
			// This reply uses the lowercase "success" key, unlike the comment reply.
			success = String.valueOf(result.get("success"));
			Log.d("NewsPage", "value of sucess " + success);
			Log.d("NewsPage", "value of message " + result.get("message"));
			if (success.equalsIgnoreCase("1")) {
				String unit = "";
				// The old count decides the plural: "0" gives "1 Like" and "4" gives "5 Likes".
				if (parent.page.likeCount.equals("0")) {
					unit = "";
				} else {
					unit = "s";
				}
				parent.likeCountView.setVisibility(View.VISIBLE);
				// likeCount itself is not updated; only the text shows the old value plus one.
				parent.likeCountView.setText(String.valueOf(Integer.parseInt(parent.page.likeCount) + 1) + " Like" + unit);
			}
			Log.d("NewsPage", " value of like " + parent.page.likeCount);
		}
	}
}
