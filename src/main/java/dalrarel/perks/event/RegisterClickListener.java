/*
 * Handles a tap on a row's Register button by asking for confirmation. It keeps the adapter, item,
 * numeric id, profile preferences and row holder so that the confirm listener and its response
 * callback can reach them through parent.
 */
package dalrarel.perks.event;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final EventViewHolder holder;
    final EventMenuAdapter adapter;
    final EventItem event;
    final int eventId;
    final SharedPreferences prefs;

    RegisterClickListener(EventMenuAdapter eventMenuAdapter, EventItem information, int eventId, SharedPreferences sharedPreferences, EventViewHolder eventViewHolder) {
        adapter = eventMenuAdapter; event = information; this.eventId = eventId; prefs = sharedPreferences; holder = eventViewHolder;
    }

    @Override
    public void onClick(View v) {
        final ProgressDialog progressDialog = new ProgressDialog(adapter.context);
        progressDialog.setMessage("Please Wait... ");
        progressDialog.show();
        progressDialog.dismiss();

        // OK hands off to RegisterConfirmListener, which adds the calendar entry and posts the
        // registration. NO only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("Do you want to Register for this event ");

        builder.setPositiveButton("OK",
                new RegisterConfirmListener(this));
        builder.setNegativeButton("NO",
                new CancelDialogListener(this));
        builder.create().show();
    }
}
