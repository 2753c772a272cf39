package dalrarel.perks.communication;

import android.util.Log;

/**
 * Result handler for a post request. It only logs: either the reply together with the page's
 * "postId" extra, or the exception.
 */
class PostCompletionCallback implements com.b.a.b.g{
    ImagePage page;

    PostCompletionCallback(ImagePage page)
    {
        this.page = page;
    }
    public void onCompleted(Exception e, com.google.a.e result) {
        if (e == null) {
            Log.d(page.logTag," i m in onCompleted ");
            Log.d(page.logTag, " value of result " + result.toString() + " " + page.getIntent().getStringExtra("postId"));

        } else {
            Log.d(page.logTag, " value of stack trace ");
            e.printStackTrace();
        }
    }

    // Untyped callback entry point; forwards to the typed handler
    @Override
    public void a(Exception e, Object result) {
        onCompleted(e, (com.google.a.e) result);
    }
}
