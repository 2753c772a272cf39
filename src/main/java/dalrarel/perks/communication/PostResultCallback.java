/*
 * Logs the server reply to a MessagePage post request together with the page's postId, or prints
 * the error. It changes no views and no page state.
 */
package dalrarel.perks.communication;

import android.util.Log;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class PostResultCallback implements FutureCallback<JsonObject> {
    final MessagePage parent;

    PostResultCallback(MessagePage parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // This is logged on every completion, before the outcome is checked.
        Log.d(parent.logTag, " i m in onCompleted ");
        if (e == null) {
            Log.d(parent.logTag, " value of result " + result.toString() + " " + parent.getIntent().getStringExtra("postId"));

        } else {
            Log.d(parent.logTag, " value of stack trace ");
            e.printStackTrace();
        }
    }
}
