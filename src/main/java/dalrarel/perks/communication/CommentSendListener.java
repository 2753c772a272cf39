/*
 * Posts a comment typed on ImagePage to the server. When the input is not empty, it raises the
 * page's comment count at once, relabels the count view, shows a progress dialog, and sends the
 * text with Ion. CommentResultCallback gets this listener along with the dialog, and reads this
 * listener's fields to show the reply, add the comment view, clear the input or lower the count
 * again.
 */
package dalrarel.perks.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class CommentSendListener implements View.OnClickListener {
    /**
     * These fields are package-visible because CommentResultCallback reads all four through its
     * reference to this listener.
     */
    final ImagePage page;
    final EditText commentInput;
    final TextView commentCountView;
    final LinearLayout commentLayout;

    CommentSendListener(ImagePage page, EditText commentInput, TextView commentCountView, LinearLayout commentLayout) {
        this.page = page;
        this.commentInput = commentInput;
        this.commentCountView = commentCountView;
        this.commentLayout = commentLayout;
    }

    @Override
    public void onClick(View v) {
        final InputMethodManager mgr = (InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard is toggled on every click, before the input is checked, so an empty
        // send also toggles it.
        mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        // Only the exact empty string is refused. Text made only of spaces is counted and sent.
        if (!commentInput.getText().toString().equals("")) {
            // The count is raised before the server answers. page.commentCount must hold decimal
            // text. For example, "0" becomes "1" and the label reads "1 comment", while "4"
            // becomes "5" and the label reads "5 comments".
            page.commentCount = "" + (Integer.parseInt(page.commentCount) + 1);
            String pluralSuffix = (page.commentCount.equals("1") ? "" : "s");
            commentCountView.setText(page.commentCount + " " + "comment" + pluralSuffix);
            Log.d(page.logTag, "number of comment after send comment " + page.commentCount);
            Log.e(page.logTag, "i m above on dialog");
            // This dialog is dismissed by CommentResultCallback, which runs whether the request
            // succeeds or fails, and takes the count back when it fails.
            final ProgressDialog progressDialog = new ProgressDialog(page, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            // The dialog is created on each non-empty send and handed to the callback, which
            // dismisses it.
            progressDialog.setMessage("Please Wait...");
            progressDialog.show();
            Log.e(page.logTag, "i m below on dialog");
            Log.d(page.logTag, "value of postid" + page.getIntent().getStringExtra("postId"));
            Log.d(page.logTag, "client id " + page.profilePrefs.getString("ClientId", ""));
            Log.d(page.logTag, "employeeid " + page.profilePrefs.getString("EmployeeId", ""));
            Log.d(page.logTag, "value of cntent " + commentInput.getText().toString());
            // The request goes to the URL in the postComment string resource. Its body holds the
            // post id from the page's intent, the employee and client ids from profilePrefs (an
            // empty string if they are missing), the comment text as it stood at click time, and
            // the device string resource.
            Ion.with(page).load(page.getResources().getString(R.string.postComment)).setBodyParameter("post_id", page.getIntent().getStringExtra("postId")).setBodyParameter("employeeid", page.profilePrefs.getString("EmployeeId", "")).setBodyParameter("clientid", page.profilePrefs.getString("ClientId", "")).setBodyParameter("message", commentInput.getText().toString()).setBodyParameter("device", page.getResources().getString(R.string.device))
                    .asJsonObject().setCallback(new CommentResultCallback(this, progressDialog));
        } else {
            Toast.makeText(page, " Please write something ", Toast.LENGTH_SHORT).show();
        }
    }
}
