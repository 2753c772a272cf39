package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.google.a.a_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback implements com.b.a.b.g<com.google.a.e> {
    final PostCommentClickListener owner;
    final ProgressDialog dialog;

    CommentCallback(PostCommentClickListener owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void a(Exception e, com.google.a.e result) {

        if (e == null) {


            String success = String.valueOf(result.a("success"));
            Log.d(owner.details.tag, "value of success" + success);


            a_2 comments = result.b("posts");
            String commentArray = comments.toString();
            Log.d(owner.details.tag, "value of comment array " + commentArray);
            Log.d(owner.details.tag, " value of jsonArray size " + comments.a());

            String commentDate = "";
            String commentContent = "", dp = "";
            String designation = "";

            String fullName = "";
            try {
                JSONArray jsonArray = new JSONArray(commentArray);


                Log.e(owner.details.tag, comments.a() + "");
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


            } catch (JSONException e1) {
                e1.printStackTrace();
            }


        } else {
            e.printStackTrace();
            dialog.dismiss();
            owner.details.commentCountButton.setText(String.valueOf(--owner.details.commentCount));
            Toast.makeText(owner.details, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
            return;
        }

        dialog.dismiss();
        owner.details.commentInput.setText("");


    }
}
