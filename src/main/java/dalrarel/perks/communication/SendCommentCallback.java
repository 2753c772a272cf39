/*
 * Finishes a comment posted from MessagePage through SendCommentClickListener. That listener has
 * already raised the count and shown the dialog, and it holds the box and layout this callback
 * uses. The page itself is reached as parent.parent, including its commentCount and
 * commentCountView.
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
 * Handles the reply to a posted comment: shows the message, adds the returned comment, then resets
 * the input. A failed request keeps the typed text and takes back the raised count.
 */
class SendCommentCallback implements FutureCallback<JsonObject> {
    final SendCommentClickListener parent;
    final ProgressDialog pd;

    SendCommentCallback(SendCommentClickListener parent, ProgressDialog pd) {
        this.parent = parent;
        this.pd = pd;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            // The element's JSON text is used, so only a bare numeric 1 matches. Both branches
            // show the same message toast, so this check does not change what the user sees.
            String success = String.valueOf(result.get("success"));
            Log.d(parent.parent.logTag, "value of success" + success);

            // Quotes are stripped so the toast shows plain text.
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(parent.parent.logTag, "value of message" + message);
            if (success.equalsIgnoreCase("1")) {

                Toast.makeText(parent.parent, message, Toast.LENGTH_LONG).show();

            } else {
                Toast.makeText(parent.parent, message, Toast.LENGTH_LONG).show();
            }

            // The posts array is read whatever the success value was; a reply without one reads as
            // empty.
            JsonArray jsonArray = result.has("posts") ? result.getAsJsonArray("posts") : new JsonArray();

            String postResult = jsonArray.toString();

            Log.d(parent.parent.logTag, "value of comment array " + postResult);

            int size = jsonArray.size();

            Log.d(parent.parent.logTag, " value of jsonArray size " + size);

            try {

                JSONArray postArray = new JSONArray(postResult);

                Log.e(parent.parent.logTag, "" + jsonArray.size());

                // Only posts[0] is read. An empty array, which includes a reply without posts,
                // makes this throw JSONException. The exception is caught, so no view is added,
                // but the box is still cleared below.
                JSONObject post = postArray.getJSONObject(0);

                String commentContent = post.getString("content");
                String cDate = post.getString("cdate");
                String firstName = post.getString("firstname");
                String lastname = post.getString("lastname");
                String url = post.getString("userimage");
                // The shown name joins first and last name with one space; for example, A and B
                // give "A B".
                String commentUser = firstName + " " + lastname;
                String designation = post.getString("designation");

                Log.d(parent.parent.logTag, "comment Content " + commentContent);

                parent.parent.addCommentView(commentContent, parent.layout, cDate, commentUser, url, designation);


            } catch (JSONException jsonException) {
                jsonException.printStackTrace();

            }

            parent.messageBox.setText("");

        } else {
            e.printStackTrace();
            // Takes back the listener's increment. For example, "3" becomes "2" with "2 comments",
            // and "2" becomes "1 comment". parseInt requires an integer string.
            parent.parent.commentCount = "" + (Integer.parseInt(parent.parent.commentCount) - 1);
            parent.parent.commentCountView.setText(parent.parent.commentCount + " comment" + (parent.parent.commentCount.equals("1") ? "" : "s"));
            Toast.makeText(parent.parent, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
        // This runs after both branches, so a network failure also closes the dialog.
        pd.dismiss();
    }
}
