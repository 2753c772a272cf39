/*
 * Handles OK on the appointment result alert. It dismisses the progress dialog and the alert, then
 * empties the service input, mobile and comments fields.
 */
package dalrarel.perks.offers;

import android.content.DialogInterface;

class ClearFieldsClickListener implements android.content.DialogInterface.OnClickListener
{
    final AppointmentResponseCallback parent;

    ClearFieldsClickListener(AppointmentResponseCallback parent)
    {
        this.parent=parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        parent.dialog.dismiss();
        dialog.dismiss();
        // The service text input is cleared even when a dropdown supplied the service. Date and
        // time fields keep their values.
        parent.parent.details.serviceInput.getText().clear();
        parent.parent.mobileField.getText().clear();
        parent.parent.commentsField.getText().clear();
    }
}
