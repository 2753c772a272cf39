/*
 * Handles the server reply after a comment is posted. On success it reads the first entry of the
 * returned "posts" array and builds a display name from first and last name. It then passes the
 * comment text, date, image and designation to the owner's details screen, which renders them into
 * the owner's layout. On a request failure it lowers the comment count shown on the button and
 * shows a toast. The progress dialog is dismissed on both paths, and the input box is cleared only
 * when the request itself succeeded.
 */
package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback implements FutureCallback<JsonObject> {
    final PostCommentClickListener owner;
    final ProgressDialog dialog;

    CommentCallback(PostCommentClickListener owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        if (e == null) {


            // String.valueOf on a Gson element keeps its JSON form, so a string value arrives with
            // quotes; here it is only logged.
            String success = String.valueOf(result.get("success"));
            Log.d(owner.details.tag, "value of success" + success);


            JsonArray comments = result.getAsJsonArray("posts");
            String commentArray = comments.toString();
            Log.d(owner.details.tag, "value of comment array " + commentArray);
            Log.d(owner.details.tag, " value of jsonArray size " + comments.size());

            String commentDate = "";
            String commentContent = "", dp = "";
            String designation = "";

            String fullName = "";
            try {
                // Re-parses the Gson array's text with org.json so each field can be read with
                // getString.
                JSONArray jsonArray = new JSONArray(commentArray);


                Log.e(owner.details.tag, comments.size() + "");
                // Only the first element is read. An empty array makes getJSONObject throw
                // JSONException, which is caught below, so no comment is added but the dialog is
                // still dismissed and the input cleared.
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                commentContent = jsonObject.getString("comment");
                commentDate = jsonObject.getString("dateOfComment");
                String firstName = jsonObject.getString("firstname");
                String lastName = jsonObject.getString("lastname");
                dp = jsonObject.getString("userImage");
                designation = jsonObject.getString("designation");
                fullName = firstName + " " + lastName;

                Log.d(owner.details.tag, "comment Content " + commentContent);

                owner.details.addComment(commentContent, owner.layout, commentDate, fullName, dp, designation);


            } catch (JSONException ex) {
                ex.printStackTrace();
            }


        } else {
            e.printStackTrace();
            dialog.dismiss();
            // Pre-decrement lowers the count before writing it to the button, e.g. 5 becomes 4 and
            // "4" is shown.
            owner.details.commentCountButton.setText(String.valueOf(--owner.details.commentCount));
            Toast.makeText(owner.details, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            // Returning here skips the input reset below, so the typed text stays for another
            // attempt.
            return;
        }

        dialog.dismiss();
        owner.details.commentInput.setText("");


    }
}
