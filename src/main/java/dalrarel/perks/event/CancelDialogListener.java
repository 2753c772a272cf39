/*
 * Dismisses the registration confirmation dialog when its NO button is pressed, so no calendar
 * entry is made and no registration request is sent.
 */
package dalrarel.perks.event;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final RegisterClickListener parent;

    CancelDialogListener(RegisterClickListener registerClickListener) { parent = registerClickListener; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
