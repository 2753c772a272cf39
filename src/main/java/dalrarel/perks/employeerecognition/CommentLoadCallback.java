/*
 * Handles the server's JSON answer to a comment load for one recognition. When Success reads as 1,
 * it walks the Posts array and raises the details screen's comment counter once per post. It
 * passes each comment's text, date, author name, image and designation to details.addComment with
 * the given layout, then shows the count on the button. When the request fails, the exception is
 * ignored and nothing is shown.
 */
package dalrarel.perks.employeerecognition;

import android.util.Log;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentLoadCallback implements FutureCallback<JsonObject> {
    final RecognisedEmployeesDetails details;
    final LinearLayout layout;

    CommentLoadCallback(RecognisedEmployeesDetails details, LinearLayout layout) {
        this.details = details;
        this.layout = layout;
    }

    @Override
    public void onCompleted(Exception exception, JsonObject response) {
        if (exception == null) {
            Log.e(this.details.tag, "comment value" + response.toString());
            // String.valueOf on a Gson element gives its JSON text, so a numeric 1 yields "1" and
            // passes the check below. A quoted string "1" keeps its quotes and fails, and a
            // missing key yields "null".
            String success = String.valueOf(response.get("Success"));
            Log.e(this.details.tag, success);
            if (success.equalsIgnoreCase("1")) {
                JsonArray posts = response.getAsJsonArray("Posts");
                Log.e(this.details.tag, posts.toString());
                String postsJson = posts.toString();
                try {
                    // The Gson array is serialised and parsed again with org.json so getString can
                    // be used. getString throws when a key is missing, which stops the loop, but
                    // comments already added stay on screen.
                    JSONArray postArray = new JSONArray(postsJson);
                    for (int i = 0; i < postArray.length(); i++) {
                        JSONObject post = postArray.getJSONObject(i);
                        String commentId = post.getString("commentId");
                        String comment = post.getString("comment");
                        String designation = post.getString("designation");
                        String commentDate = post.getString("dateOfComment");
                        Log.e(this.details.tag, "comment values by api " + commentId + "  " + comment + " " + commentDate);
                        String fullname = post.getString("name");
                        Log.d(details.tag, "user full name" + fullname);
                        String userimage = post.getString("userImage");
                        Log.d(details.tag, "user image " + userimage);
                        // This callback adds to the shared counter and never resets it, so the
                        // total builds on whatever value the details screen already holds;
                        // PostCommentClickListener raises the same field.
                        this.details.commentCount += 1;
                        Log.e(this.details.tag, "comment values by api " + commentId + "  " + comment + "  " + commentDate);
                        this.details.addComment(comment, this.layout, commentDate, fullname, userimage, designation);
                    }
                    // With no posts and a zero counter, the button keeps its previous text.
                    if (details.commentCount != 0)
                    details.commentCountButton.setText(String.valueOf(this.details.commentCount));
                    Log.d(this.details.tag, "commentCount " + this.details.commentCount + " " + String.valueOf(this.details.commentCount));
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    Log.e("MyTagError", ex.getMessage());

                }
            } else {
                Log.e(details.tag, "comment not found" + success);
            }
        }
    }
}
