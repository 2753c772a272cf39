/*
 * Posts a comment typed on MessagePage. A tap with text hides the keyboard, raises the page's
 * stored count and label, and shows a dark progress dialog. It then sends the post id, the client
 * and employee ids from the profile preferences, the message and the device to the comment
 * endpoint. SendCommentCallback handles the reply and dismisses the dialog, and an empty box gets
 * a toast instead.
 */
package dalrarel.perks.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class SendCommentClickListener implements View.OnClickListener {
    final MessagePage parent;
    final EditText messageBox;
    /**
     * emailID goes only into a debug log and is not sent.
     */
    final String emailID;
    final LinearLayout layout;

    SendCommentClickListener(MessagePage parent, EditText messageBox, String emailID, LinearLayout layout) {

        this.parent = parent;
        this.messageBox = messageBox;
        this.emailID = emailID;
        this.layout = layout;

    }

    public void onClick(View view) {
        // Only the exact empty string is refused, so whitespace is sent as a comment.
        if (!messageBox.getText().toString().equals("")) {
            InputMethodManager imm = (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            // The count is raised before the reply. For example, "0" becomes "1 comment" and "4"
            // becomes "5 comments". The callback lowers it on a network error, and parseInt throws
            // if commentCount is not a plain integer string.
            int commentCount = Integer.parseInt(parent.commentCount) + 1;
            parent.commentCount = "" + commentCount;
            String commentPluralSuffix = (parent.commentCount.equals("1")) ? "" : "s";
            parent.commentCountView.setText(parent.commentCount + " comment" + commentPluralSuffix);
            Log.d(parent.logTag, "number of comment after send comment " + parent.commentCount);
            Log.e(parent.logTag, "i m above on dialog");

            // The dialog is passed to the callback, which dismisses it after every outcome.
            final ProgressDialog pd = new ProgressDialog(parent, ProgressDialog.THEME_DEVICE_DEFAULT_DARK);
            pd.setMessage("Please Wait...");
            pd.show();

            Log.e(parent.logTag, "i m below on dialog");

            Log.d(parent.logTag, "post id " + parent.getIntent().getStringExtra("postId") + " email id " +
                    emailID + " comment content " + messageBox.getText().toString());


            Ion.with(parent)
                    .load(parent.getResources().getString(R.string.postComment))
                    .setBodyParameter("post_id", parent.getIntent().getStringExtra("postId"))
                    .setBodyParameter("clientid", parent.profilePrefs.getString("ClientId", ""))
                    .setBodyParameter("employeeid", parent.profilePrefs.getString("EmployeeId", ""))
                    .setBodyParameter("message", messageBox.getText().toString())
                    .setBodyParameter("device", parent.getResources().getString(R.string.device))
                    .asJsonObject()
                    .setCallback(new SendCommentCallback(this, pd));

        } else {
            Toast.makeText(parent, " Please write something ", Toast.LENGTH_SHORT).show();
        }
    }
}
