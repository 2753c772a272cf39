/*
 * Receives the reply to a request made for an ImagePage and only logs it together with the page's
 * postId extra, or prints the exception when the request failed; nothing on the page changes.
 */
package dalrarel.perks.communication;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class PostCompletionCallback implements FutureCallback<JsonObject>{
    ImagePage page;

    PostCompletionCallback(ImagePage page)
    {
        this.page = page;
    }
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(page.logTag," i m in onCompleted ");
            Log.d(page.logTag, " value of result " + result.toString() + " " + page.getIntent().getStringExtra("postId"));

        } else {
            Log.d(page.logTag, " value of stack trace ");
            e.printStackTrace();
        }
    }
}
