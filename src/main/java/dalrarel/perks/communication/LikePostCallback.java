/*
 * Updates the like label on MessagePage after the server answers a like request sent by
 * LikePostTouchListener.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

class LikePostCallback implements FutureCallback<JsonObject> {
    final LikePostTouchListener parent;

    LikePostCallback(LikePostTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.e(parent.parent.logTag, "you successfully liked on post id " + parent.parent.getIntent().getStringExtra("postId") + " and your result is " + result.toString());
            String success = String.valueOf(result.get("success"));
            Log.d(parent.parent.logTag, "value of sucess " + success);

            // Total_likes is read with its quotes stripped but is only logged. The label below is
            // computed from the page's stored likeCount instead.
            String likeCount = String.valueOf(result.get("Total_likes")).replace("\"", "");
            String message = String.valueOf(result.get("message"));
            Log.d(parent.parent.logTag, "value of totalLikes " + likeCount);
            Log.d(parent.parent.logTag, "value of message " + message);

            // As elsewhere, only a bare numeric 1 passes this check. For example, a stored
            // likeCount of "0" gives suffix "" and text "1 Like", and "4" gives "5 Likes". The
            // stored value is not changed here, and parseInt needs it to be a plain integer
            // string.
            if (success.equalsIgnoreCase("1")) {
                parent.parent.likeCountView.setVisibility(View.VISIBLE);
                String pluralSuffix = (parent.parent.likeCount.equals("0")) ? "" : "s";
                String likes = String.valueOf(Integer.parseInt(parent.parent.likeCount) + 1);
                parent.parent.likeCountView.setText(likes + " Like" + pluralSuffix);
            }
            Log.d(parent.parent.logTag, " value of like " + parent.parent.likeCount);

        }
    }
}
