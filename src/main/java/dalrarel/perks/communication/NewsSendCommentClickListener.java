/*
 * Posts a comment typed on NewsPage. A tap with text raises the page's stored comment count and
 * its label at once, then hides the keyboard and shows a progress dialog. It sends the post id,
 * client and employee ids, message and device to the comment endpoint. NewsSendCommentCallback
 * then finishes the work and dismisses the dialog. An empty box only gets a toast.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;

import dalrarel.perks.R;

class NewsSendCommentClickListener implements View.OnClickListener {
    final NewsPage parent;
    final EditText messageBox;
    final TextView totalComment;
    final LinearLayout layout;
    /**
     * emailID is only logged by the callback and is not sent with the request.
     */
    final String emailID;

    NewsSendCommentClickListener(NewsPage parent, EditText messageBox, TextView totalComment, LinearLayout layout, String emailID) {

        this.parent = parent;
        this.messageBox = messageBox;
        this.totalComment = totalComment;
        this.layout = layout;
        this.emailID = emailID;
    }

    public void onClick(View view) {
        // Only the exact empty string is refused, so a comment made only of spaces is sent.
        if (!messageBox.getText().toString().equals("")) {
            // The count is raised before the server answers. For example, "0" becomes "1" and
            // reads "1 comment", and "1" becomes "2 comments". The callback lowers it again on a
            // network error, and parseInt throws if commentCount is not a plain integer string.
            int commentCount = Integer.parseInt(parent.commentCount) + 1;
            parent.commentCount = "" + commentCount;

            String pluralSuffix = (parent.commentCount.equals("1")) ? "" : "s";
            InputMethodManager imm = (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);

            totalComment.setText(parent.commentCount + " comment" + pluralSuffix);
            Log.d("NewsPage", "number of comment after send comment " + parent.commentCount);

            // The formatted time is only logged; the request does not carry it.
            Calendar calendar = Calendar.getInstance();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Log.d("NewsPage", "value of time " + format.format(calendar.getTime()));

            Log.e("NewsPage", "i m above on dialog");

            // The dialog is handed to the callback, which dismisses it on every outcome.
            final ProgressDialog pd = new ProgressDialog(parent);
            pd.setMessage("Please Wait...");
            pd.show();

            Log.e("NewsPage", "i m below on dialog");

            Log.d("NewsPage", "value of postid" + parent.getIntent().getStringExtra("postId"));
            Log.d("NewsPage", "client id " + parent.prefs.getString("ClientId", ""));
            Log.d("NewsPage", "employeeid " + parent.prefs.getString("EmployeeId", ""));
            Log.d("NewsPage", "value of cntent " + messageBox.getText().toString());


            Ion.with(parent)
                    .load(parent.getResources().getString(R.string.postComment))
                    .setBodyParameter("post_id", parent.getIntent().getStringExtra("postId"))
                    .setBodyParameter("clientid", parent.prefs.getString("ClientId", ""))
                    .setBodyParameter("employeeid", parent.prefs.getString("EmployeeId", ""))
                    .setBodyParameter("message", messageBox.getText().toString())
                    .setBodyParameter("device", parent.getResources().getString(R.string.device))
                    .asJsonObject()
                    .setCallback(new NewsSendCommentCallback(this, pd));

        } else {
            Toast.makeText(parent, " Please write something ", Toast.LENGTH_SHORT).show();
        }

    }
}
