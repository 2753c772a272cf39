package dalrarel.perks.communication;

import android.util.Log;

/**
 * Logs the news page load result together with the postId extra; errors are only printed.
 */
class NewsPageLoadCallback implements com.b.a.b.g<com.google.a.e> {
	final NewsPage page;

	NewsPageLoadCallback(NewsPage page) {
		this.page = page;
	}

	@Override
	public void a(Exception e, com.google.a.e result) {
		Log.d("NewsPage", " i m in onCompleted ");
		if (e == null) {
			// Runs only on success, so result is assumed non-null here.
			Log.d("NewsPage", " value of result " + result.toString() + " " + page.getIntent().getStringExtra("postId"));
		} else {
			Log.d("NewsPage", " value of stack trace ");
			e.printStackTrace();
		}
	}
}
