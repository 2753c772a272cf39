/*
 * OK handler for the submission dialog. It shows the server message, then starts HomePage with the
 * new-task and clear-task flags, which replace the whole back stack, and finishes the preview
 * activity.
 */
package dalrarel.perks.employeerecognition;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import dalrarel.perks.HomePage;

class SubmitDialogListener implements DialogInterface.OnClickListener {
    final SubmitCallback parent;
    final String message;

    SubmitDialogListener(SubmitCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(parent.parent.activity, message,
                Toast.LENGTH_LONG).show();

        Intent intent = new Intent(parent.parent.activity, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        parent.parent.activity.startActivity(intent);
        parent.parent.activity.finish();
    }
}
