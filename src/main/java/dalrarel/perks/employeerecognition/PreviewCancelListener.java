/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package dalrarel.perks.employeerecognition;

import android.content.DialogInterface;

class PreviewCancelListener implements DialogInterface.OnClickListener {
    final PreviewRecognition activity;

    PreviewCancelListener(PreviewRecognition activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
