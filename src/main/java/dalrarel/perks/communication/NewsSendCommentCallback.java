/*
 * Completes a comment posted from NewsPage. NewsSendCommentClickListener has already raised the
 * count and shown a progress dialog before this callback runs. The callback shows the server's
 * message, appends the returned comment to the listener's layout and clears the box. It reaches
 * the page through parent.parent, and reaches the label, box and layout through the listener.
 */
package dalrarel.perks.communication;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to a news comment. The new comment is added only when success is a numeric 1.
 * A failed request keeps the typed text and takes back the raised count.
 */
class NewsSendCommentCallback implements FutureCallback<JsonObject> {
    final NewsSendCommentClickListener parent;
    final ProgressDialog pd;

    NewsSendCommentCallback(NewsSendCommentClickListener parent, ProgressDialog pd) {
        this.parent = parent;
        this.pd = pd;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d("NewsPage", " i m in on Completed ");
            Log.e("NewsPage", "comment successfully send  " + parent.messageBox.getText().toString() + " on post id " + parent.parent.getIntent().getStringExtra("postId"));
            String success = String.valueOf(result.get("success"));
            Log.d("NewsPage", "value of success" + success);

            // Quotes are stripped so the toast shows plain text rather than the JSON string form.
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d("NewsPage", "value of message" + message);
            // On failure the message is shown and nothing is added, but the raised count stays.
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(parent.parent, message, Toast.LENGTH_LONG).show();

                // Only the first element of posts is read. With an empty array, getJSONObject(0)
                // throws, the exception is caught, and no view is added.
                JsonArray jsonArray = result.getAsJsonArray("posts");

                String postResult = jsonArray.toString();

                Log.d("NewsPage", "value of comment array " + postResult);

                int size = jsonArray.size();

                Log.d("NewsPage", " value of jsonArray size " + size);

                try {

                    JSONArray postArray = new JSONArray(postResult);
                    JSONObject post = postArray.getJSONObject(0);

                    String commentContent = post.getString("content");
                    String cDate = post.getString("cdate");
                    String firstName = post.getString("firstname");
                    String lastname = post.getString("lastname");
                    String url = post.getString("userimage");
                    // The shown name joins the two parts with one space; for example, firstname A
                    // and lastname B give "A B".
                    String commentUser = firstName + " " + lastname;
                    String designation = post.getString("designation");

                    parent.parent.addCommentView(commentContent, parent.layout, cDate, commentUser, url, designation);

                    Log.d("NewsPage", "firstname " + parent.emailID);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();

                }
            } else {
                Toast.makeText(parent.parent, message, Toast.LENGTH_LONG).show();
            }

            // The box is cleared on every reply, whether it succeeded or not; only a network error
            // keeps the text.
            parent.messageBox.setText("");

        } else {
            e.printStackTrace();
            // Undoes the click listener's increment. For example, "5" becomes "4" and the label
            // reads "4 comments", while "2" becomes "1 comment". parseInt needs commentCount to be
            // an integer string.
            parent.parent.commentCount = "" + (Integer.parseInt(parent.parent.commentCount) - 1);
            parent.totalComment.setText(parent.parent.commentCount + " comment" + (parent.parent.commentCount.equals("1") ? "" : "s"));
            Toast.makeText(parent.parent, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }

        // This runs on every path, so the dialog closes even after an error.
        pd.dismiss();
    }
}
