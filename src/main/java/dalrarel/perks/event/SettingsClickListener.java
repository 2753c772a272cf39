/*
 * Opens this app's system settings page when the user confirms the calendar-permission dialog,
 * reaching the adapter through the confirm listener.
 */
package dalrarel.perks.event;

import android.content.DialogInterface;

class SettingsClickListener implements DialogInterface.OnClickListener {
    final RegisterConfirmListener parent;

    SettingsClickListener(RegisterConfirmListener registerConfirmListener) { parent = registerConfirmListener; }

    @Override
    public void onClick(DialogInterface dialog, int which) { parent.parent.adapter.openAppSettings(); }
}
