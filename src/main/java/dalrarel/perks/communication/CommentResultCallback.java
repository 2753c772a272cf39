/*
 * Receives the server's reply to a comment that CommentSendListener posted, and updates the
 * ImagePage through that listener's page, input, count label and comment layout. The reply's
 * success and message fields are read as JSON text. The first entry of its posts array is copied
 * into a new comment view by page.addCommentView. On a failed request, this class and
 * CommentSendListener share page.commentCount: the count is lowered by one to undo the raise the
 * sender made before the request went out.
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
 * Handles the comment reply. It shows the server message, appends the returned comment and clears
 * the input; a failed request keeps the input and takes back the raised count. The dialog is
 * always dismissed.
 */
class CommentResultCallback implements FutureCallback<JsonObject> {
    private final CommentSendListener sendListener;
    private final ProgressDialog progressDialog;

    CommentResultCallback(CommentSendListener sendListener, ProgressDialog progressDialog) {
        this.sendListener = sendListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {
        if (e == null) {
            Log.d(sendListener.page.logTag, " i m in on Completed ");
            Log.e(sendListener.page.logTag, "comment successfully send  " + sendListener.commentInput.getText().toString() + " on post id " + sendListener.page.getIntent().getStringExtra("postId"));
            // String.valueOf on the JsonElement gives its JSON text, so a key that is absent reads
            // as the text null. Only the message has its double quotes removed.
            String success = String.valueOf(result.get("success"));
            Log.d(sendListener.page.logTag, "value of success" + success);
            String message = String.valueOf(result.get("message")).replaceAll("\"", "");
            Log.d(sendListener.page.logTag, "value of message" + message);
            // Both branches show the same long toast, so the value of success does not change what
            // the user sees.
            if (success.equalsIgnoreCase("1")) {
                Toast.makeText(sendListener.page, message, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(sendListener.page, message, Toast.LENGTH_LONG).show();
            }
            // A reply without a posts array reads as an empty one.
            JsonArray jsonArray = result.getAsJsonArray("posts") != null ? result.getAsJsonArray("posts") : new JsonArray();
            String postsJson = jsonArray.toString();
            Log.d(sendListener.page.logTag, "value of comment array " + postsJson);

            Log.d(sendListener.page.logTag, " value of jsonArray size " + jsonArray.size());
            try {
                // The Gson array is parsed again as an org.json array, and only element 0 is read.
                // An empty array makes getJSONObject throw JSONException, which is caught and
                // printed, so no comment view is added.
                JSONArray postArray = new JSONArray(postsJson);
                JSONObject post = postArray.getJSONObject(0);
                // If any of these keys is missing, JSONException is thrown before addCommentView
                // runs, and the comment is not added to the layout.
                String content = post.getString("content");
                String date = post.getString("cdate");
                String fName = post.getString("firstname");
                String lName = post.getString("lastname");
                String image = post.getString("userimage");
                post.getString("designation");
                // The displayed name is the first and last name joined by one space, for example
                // "Ann" and "Lee" give "Ann Lee".
                String name = fName + " " + lName;
                Log.d(sendListener.page.logTag, "firstname " + fName);
                sendListener.page.addCommentView(content, sendListener.commentLayout, date, name, image);

            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }

            // The input is cleared on every reply that has no exception, whether or not the
            // comment view was added.
            sendListener.commentInput.setText("");

        } else {
            e.printStackTrace();
            // commentCount must hold decimal text or parseInt throws. For example, "5" becomes "4"
            // and the label reads "4 comments", while "2" becomes "1" and the label reads "1
            // comment".
            sendListener.page.commentCount = "" + (Integer.parseInt(sendListener.page.commentCount) - 1);
            sendListener.commentCountView.setText(sendListener.page.commentCount + " comment" + (sendListener.page.commentCount.equals("1") ? "" : "s"));
            Toast.makeText(sendListener.page, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
        // This runs on both the success and error paths, so the dialog never stays open after a
        // reply.
        progressDialog.dismiss();
    }
}
