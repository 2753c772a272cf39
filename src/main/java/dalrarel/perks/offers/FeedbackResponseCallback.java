/*
 * Completes a feedback submission started by FeedbackSendClickListener. It reaches the open
 * feedback dialog through parent.parent, the FeedbackDialogClickListener that created it.
 */
package dalrarel.perks.offers;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

/**
 * Success and failure both toast the server message and dismiss the progress and feedback dialogs;
 * only the order differs. A transport error dismisses both too and says something went wrong.
 */
class FeedbackResponseCallback implements FutureCallback<JsonObject> {

    /**
     * parent is the send listener; its own parent holds the feedback dialog and the screen.
     */
    private final FeedbackSendClickListener parent;
    /**
     * dialog is the progress dialog shown by FeedbackSendClickListener before the request was
     * sent.
     */
    private final ProgressDialog dialog;

    FeedbackResponseCallback(FeedbackSendClickListener parent, ProgressDialog dialog)
    {
        this.parent=parent;
        this.dialog=dialog;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result)
    {
        if (e == null)
        {

            // String.valueOf gives the element's JSON text, so a string message is toasted with
            // its quotes and a missing one as "null". Only a numeric 1 in "success" matches.
            String message = String.valueOf(result.get("message"));
            String success = String.valueOf(result.get("success"));

            if (success.equalsIgnoreCase("1"))
            {
                // Toasts use the application context, which stays valid after both dialogs close.
                Toast.makeText(parent.parent.details.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // This is the dialog most recently created by FeedbackDialogClickListener.
                parent.parent.dialog.dismiss();
            }
            else
            {
                dialog.dismiss();
                parent.parent.dialog.dismiss();
                Toast.makeText(parent.parent.details.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            e.printStackTrace();
            dialog.dismiss();
            parent.parent.dialog.dismiss();
            Toast.makeText(parent.parent.details.getApplicationContext(), "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }
}
