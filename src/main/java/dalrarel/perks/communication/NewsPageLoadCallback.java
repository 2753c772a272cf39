/*
 * Receives the reply of a NewsPage request and only logs it with the post id from the page's
 * intent, or prints the stack trace on failure; the page itself is left unchanged.
 */
package dalrarel.perks.communication;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class NewsPageLoadCallback implements FutureCallback<JsonObject> {
	final NewsPage page;

	NewsPageLoadCallback(NewsPage page) {
		this.page = page;
	}

	@Override
	public void onCompleted(Exception e, JsonObject result) {
		Log.d("NewsPage", " i m in onCompleted ");
		if (e == null) {
			Log.d("NewsPage", " value of result " + result.toString() + " " + page.getIntent().getStringExtra("postId"));
		} else {
			Log.d("NewsPage", " value of stack trace ");
			e.printStackTrace();
		}
	}
}
