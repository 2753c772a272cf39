/*
 * Receives the server reply listing a message post's comments and fills the MessagePage with them.
 * When Success is 1, it stores the like and comment totals on the page as strings. It then
 * converts the Posts array from Gson to org.json and asks the page to add one comment view per
 * post into the holder layout. Last, it shows the non-zero like and comment labels and wires the
 * like label to LikeListClickListener. A reply that arrives with an exception does nothing here.
 */
package dalrarel.perks.communication;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback implements FutureCallback<JsonObject> {
    final MessagePage parent;
    final LinearLayout commentViewHolder;

    CommentLoadCallback(MessagePage parent, LinearLayout commentViewHolder) {
        this.parent = parent;
        this.commentViewHolder = commentViewHolder;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {

            Log.e(parent.logTag, "comment value" + result.toString());

            // Gson's JsonElement text is used, so this equals "1" only for a bare number 1. A
            // quoted "1" keeps its quotes, and a missing key gives "null".
            String success = String.valueOf(result.get("Success"));

            Log.e(parent.logTag, success);

            if (success.equalsIgnoreCase("1")) {

                // The totals are stripped of quotes so that a JSON string "3" becomes 3. Code
                // below compares them to "0" and "1", and the like and comment listeners parse
                // them as integers.
                String commentCount = String.valueOf(result.get("total_comments")).replaceAll("\"", "");
                Log.d(parent.logTag, "value of total_comments " + commentCount);
                parent.commentCount = commentCount;

                String likeCount = String.valueOf(result.get("total_likes")).replaceAll("\"", "");
                Log.d(parent.logTag, "value of total_likes " + likeCount);
                parent.likeCount = likeCount;

                JsonArray jsonArray = result.getAsJsonArray("Posts");
                Log.e(parent.logTag, jsonArray.toString());

                String postResult = jsonArray.toString();


                try {

                    // The Gson array is reparsed as org.json from its text. A JSONException stops
                    // the loop at the bad post; views already added stay, and the labels below
                    // still update.
                    JSONArray postArray = new JSONArray(postResult);
                    for (int i = 0; i < postArray.length(); i++) {
                        JSONObject post = postArray.getJSONObject(i);

                        String commentId = post.getString("commentId");
                        String commentContent = post.getString("comment");
                        String designation = post.getString("designation");
                        String cDate = post.getString("commentDate");
                        Log.e(parent.logTag, "comment values by api " + commentId + "  " + commentContent + " " + cDate);

                        String commentUser = post.getString("name");
                        Log.d(parent.logTag, "user full name" + commentUser);

                        String userImage = post.getString("userImage");
                        Log.d(parent.logTag, "user image " + userImage);


                        Log.e(parent.logTag, "comment values by api " + commentId + "  " + commentContent + "  " + cDate);


                        parent.addCommentView(commentContent, commentViewHolder, cDate, commentUser, userImage, designation);
                    }


                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    Log.e("MyTagError", jsonException.getMessage());

                }

                // The label appears only for a non-zero total. For example, likeCount "1" shows "1
                // Like" and "3" shows "3 Likes".
                if (!parent.likeCount.equals("0")) {
                    parent.likeCountView.setVisibility(View.VISIBLE);
                    String likePluralSuffix = (parent.likeCount.equals("1")) ? "" : "s";
                    parent.likeCountView.setText(parent.likeCount + " Like" + likePluralSuffix);
                    parent.likeCountView.setOnClickListener(new LikeListClickListener(this));
                }
                // The same rule applies to comments: "1" gives "1 comment" and "12" gives "12
                // comments". Only the label is guarded, because both counts were already stored
                // above.
                if (!parent.commentCount.equals("0")) {

                    parent.commentCountView.setVisibility(View.VISIBLE);
                    String commentPluralSuffix = (parent.commentCount.equals("1")) ? "" : "s";
                    parent.commentCountView.setText(parent.commentCount + " comment" + commentPluralSuffix);

                    Log.e(parent.logTag, "value of comment " + parent.commentCount);
                    Log.e(parent.logTag, "like and comment " + parent.likeCount + " " + parent.commentCount);
                }
            } else {
                Log.e(parent.logTag, "comment not found" + success);
            }

        }
    }
}
