/*
 * Updates the like label on ImagePage once the server confirms a like sent by LikeClickListener.
 * It reads page.likeCount and the label view through that listener.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class LikeResultCallback implements FutureCallback<JsonObject> {
    private final LikeClickListener likeListener;

    LikeResultCallback(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // When the request fails, nothing is shown or logged here, and the label stays as it was.
        if (e == null) {
            Log.e(likeListener.page.logTag, "you successfully liked on post id " + likeListener.page.getIntent().getStringExtra("postId") + " and your result is " + result.toString());
            // String.valueOf on the JsonElement gives its JSON text, so a key that is absent reads
            // as the text null.
            String success = String.valueOf(result.get("success"));
            Log.d(likeListener.page.logTag, "value of sucess " + success);
            String message = String.valueOf(result.get("message"));
            Log.d(likeListener.page.logTag, "value of message " + message);
            if (success.equalsIgnoreCase("1")) {
                // The suffix is chosen from the count before the like. For example, "0" shows "1
                // Like" and "4" shows "5 Likes". page.likeCount must hold decimal text for
                // parseInt.
                String pluralSuffix = (likeListener.page.likeCount.equals("0") ? "" : "s");
                // The label is made visible before its text is set, so a hidden label appears with
                // the new count.
                likeListener.likeCountView.setVisibility(View.VISIBLE);
                likeListener.likeCountView.setText(String.valueOf(Integer.parseInt(likeListener.page.likeCount) + 1) + " Like" + pluralSuffix);
            }
            // Only the label text changes. page.likeCount keeps its earlier value.
            Log.d(likeListener.page.logTag, " value of like " + likeListener.page.likeCount);

        }
    }
}
