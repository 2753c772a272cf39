/*
 * Handles the unregister dialog's OK button by posting an unregistration request with Ion;
 * UnregisterCallback then handles the JSON reply.
 */
package dalrarel.perks.event;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final UnregisterClickListener parent;

    ConfirmClickListener(UnregisterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Uri calendarURI;
        // Chooses the calendar events URI by API level: 7 and below use the older provider
        // authority.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            calendarURI = Uri.parse("content://calendar/events");
            Log.d(parent.adapter.TAG, "<= 7");

        } else {

            calendarURI = Uri.parse("content://com.android.calendar/events");
            Log.d(parent.adapter.TAG, ">7");
        }

        unregisterEvent();

        Log.d(parent.adapter.TAG, "delete infoEventId " + parent.eventId);

    }

    private void unregisterEvent() {
        // Posts the client id and employee id from the preferences (empty when missing), plus the
        // event id and device string, as form fields to the URL in a string resource; the reply
        // returns asynchronously.
        Ion.with(parent.adapter.context).load(parent.adapter.context.getString(R.string.eventUnregistration)).setBodyParameter("clientid", parent.preferences.getString("ClientId", ""))
                .setBodyParameter("uuid", parent.preferences.getString("EmployeeId", "")).setBodyParameter("eid", parent.eventItem.eventId).setBodyParameter("device", parent.adapter.context.getResources().getString(R.string.device)).asJsonObject().setCallback(new UnregisterCallback(this));

    }

}
