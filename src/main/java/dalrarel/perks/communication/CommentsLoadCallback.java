/*
 * Handles the reply to an ImagePage comments request. When the success flag is 1, it stores the
 * total comment and like counts on the page and builds one comment view per entry of the Posts
 * array through page.addCommentView. It then labels and shows the like and comment counters, and
 * the like counter opens the likers list through OpenLikesListener. When the request fails, the
 * exception is not null and nothing happens.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentsLoadCallback implements FutureCallback<JsonObject> {
    ImagePage page;
    LinearLayout layout;
    TextView like,comment;
    CommentsLoadCallback(ImagePage page,LinearLayout layout,TextView like,TextView comment)
    {
        this.page = page;
        this.layout = layout;
        this.like = like;
        this.comment = comment;
    }
    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {

            Log.e(page.logTag, "comment value" + result.toString());

            // String.valueOf gives the element's JSON text. A numeric 1 yields "1" and matches,
            // while a string "1" yields "\"1\"" and does not. A missing key yields "null".
            String success = String.valueOf(result.get("Success"));
            Log.e("MyTag", success);
            if (success.equalsIgnoreCase("1")) {
                String total_comment = String.valueOf(result.get(
                        "total_comments"
                ));
                // A string value's JSON text keeps its quotes, so they are stripped here: "\"12\""
                // becomes "12", which is what the label and the "0"/"1" checks below compare.
                total_comment = total_comment.replaceAll("\"", "");
                Log.d(page.logTag, "value of total_comments "
                        + total_comment);
                page.commentCount = total_comment;

                String total_like = String.valueOf(result
                        .get("total_likes"));
                total_like = total_like.replaceAll("\"", "");
                Log.d(page.logTag, "value of total_likes "
                        + total_like);
                page.likeCount = total_like;

                // The Gson array's text is parsed again as org.json below, so each entry can be
                // read with getString, which throws JSONException when a key is absent.
                final JsonArray postInfo = result.getAsJsonArray("Posts");
                Log.e(page.logTag, postInfo
                        .toString());
                String commentString = postInfo.toString();

                JSONObject jsonObj = null;
                try {
                    JSONArray postArray = new JSONArray(commentString);
                    // A JSONException on any entry ends the whole loop. Comments after a bad entry
                    // are not added, while those already added stay on the layout.
                    for (int x = 0; x < postArray.length(); x++) {
                        jsonObj = postArray.getJSONObject(x);
                        final String commentId = jsonObj.getString("commentId");
                        final String commentText = jsonObj.getString("comment");
                        jsonObj.getString("designation");
                        final String commentDate = jsonObj.getString("commentDate");
                        Log.e(page.logTag, "comment values by api " + commentId + "  " + commentText + " " + commentDate);
                        final String userName = jsonObj.getString("name");
                        Log.d(page.logTag, "user full name" + userName);
                        final String userImage = jsonObj.getString("userImage");
                        Log.d(page.logTag, "user image " + userImage);
                        Log.e(page.logTag, "comment values by api "
                                + commentId + "  " + commentText + "  "
                                + commentDate);
                        page.addCommentView(commentText,layout,commentDate,userName,userImage);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    Log.e("MyTagError", jsonException.getMessage());
                }


                // Counts are compared as text. "0" leaves the counter untouched, "1" gives "1
                // Like", and any other value, e.g. "5", gives "5 Likes".
                if (!page.likeCount.equals("0")) {
                    String append = "s";
                    if (page.likeCount.equals("1")) {
                        append = "";
                    }
                    like.setText(page.likeCount + " " + "Like" + append);
                    like.setVisibility(View.VISIBLE);
                    // The listener keeps this callback so it can reach the page and the postId
                    // extra of the page's intent.
                    like.setOnClickListener(new OpenLikesListener(this));
                }
                // The same plural rule applies to comments: "1" gives "1 Comment" and "3" gives "3
                // Comments".
                if (!page.commentCount.equals("0")) {
                    String append = "s";
                    if (page.commentCount.equals("1")) {
                        append = "";
                    }
                    comment.setVisibility(View.VISIBLE);
                    comment.setText(page.commentCount + " " + "Comment" + append);
                    Log.e(page.logTag, "value of comment " + page.commentCount);
                    Log.e(page.logTag, "like and comment " + page.likeCount + " " + page.commentCount);
                }

            } else {
                Log.e(page.logTag, "comment not found" + success.toString());
            }

        }

    }
}
