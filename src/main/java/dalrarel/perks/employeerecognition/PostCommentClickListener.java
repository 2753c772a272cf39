/*
 * Sends a new comment on one recognition when its button is tapped. It hides the keyboard and
 * rejects empty input with a toast. Otherwise it raises the on-screen comment counter, shows a
 * progress dialog and posts the comment form to the server with Ion. The JSON reply goes to
 * CommentCallback, which is given this listener and the dialog.
 */
package dalrarel.perks.employeerecognition;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class PostCommentClickListener implements View.OnClickListener {
    final RecognisedEmployeesDetails details;
    final LinearLayout layout;
    final String recognitionId;

    PostCommentClickListener(RecognisedEmployeesDetails details, String recognitionId, LinearLayout layout) {
        this.details = details;
        this.recognitionId = recognitionId;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        ((InputMethodManager) this.details.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // Only an exactly empty string is rejected; text made only of spaces passes and is posted.
        if (!this.details.commentInput.getText().toString().isEmpty()) {
            // The counter is raised and shown when the request is sent, not when its reply
            // arrives.
            this.details.commentCount += 1;
            this.details.commentCountButton.setText(String.valueOf(this.details.commentCount));

            Log.e(this.details.tag, "i m above on dialog");
            ProgressDialog dialog = new ProgressDialog(this.details);
            dialog.setMessage("Please Wait...");
            dialog.show();
            Log.e(this.details.tag, "i m below on dialog");
            Log.d(this.details.tag, "post id " + this.details.getIntent().getStringExtra("postId") + " comment content " + this.details.commentInput.getText().toString());
            // The URL comes from a string resource. clientid and employeeid fall back to empty
            // strings when missing from profilePrefs. The recognition id sent is the one given to
            // the constructor, not the postId extra logged above.
            Ion.with(this.details)
                    .load(this.details.getString(R.string.comments_recognition_user))
                    .setBodyParameter("recognitionid", this.recognitionId).setBodyParameter("clientid", this.details.profilePrefs.getString("ClientId", ""))
                    .setBodyParameter("employeeid", this.details.profilePrefs.getString("EmployeeId", "")).setBodyParameter("message", this.details.commentInput.getText().toString())
                    .setBodyParameter("device", this.details.getResources().getString(R.string.device)).asJsonObject().setCallback(new CommentCallback(this, dialog));
            // Returning here keeps the empty-input toast from showing after a send.
            return;
        }
        Toast.makeText(this.details, "Please write somthing...", Toast.LENGTH_LONG).show();
    }
}
