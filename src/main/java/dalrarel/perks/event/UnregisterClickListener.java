/*
 * Handles the unregister button of an event row by opening an OK/NO confirmation dialog; its
 * fields carry the adapter, preferences, event and row holder that the dialog's listeners reach
 * through their parent reference.
 */
package dalrarel.perks.event;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;

class UnregisterClickListener implements View.OnClickListener {
    final EventMenuAdapter adapter;
    final int eventId;
    final SharedPreferences preferences;
    final EventItem eventItem;
    final EventViewHolder holder;

    UnregisterClickListener(EventMenuAdapter adapter, int eventId, SharedPreferences preferences, EventItem eventItem, EventViewHolder holder) {
        this.adapter = adapter;
        this.eventId = eventId;
        this.preferences = preferences;
        this.eventItem = eventItem;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        ProgressDialog pd = new ProgressDialog(adapter.context);
        pd.setMessage("Please Wait... ");
        pd.show();
        pd.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        // OK leads to the unregistration request and NO only dismisses, so nothing is sent until
        // the user confirms.
        builder.setTitle("Do you want to UnRegister for this event ").setPositiveButton("OK", new ConfirmClickListener(this))
                .setNegativeButton("NO", new CancelClickListener(this));

        builder.create().show();

    }
}
