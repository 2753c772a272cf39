/*
 * Runs after the user confirms registration. It parses the event's time into a Calendar and tries
 * to put a matching entry into the device calendar. The path depends on the API level and, on API
 * 23 and up, on the WRITE_CALENDAR permission state. It then always posts the registration to the
 * server, and RegisterResponseCallback handles the reply and updates the row's buttons through the
 * same parent chain.
 */
package dalrarel.perks.event;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract.Events;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.koushikdutta.ion.Ion;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import dalrarel.perks.R;

class RegisterConfirmListener implements DialogInterface.OnClickListener {
    final RegisterClickListener parent;

    RegisterConfirmListener(RegisterClickListener registerClickListener) {
        parent = registerClickListener;
    }

    /**
     * Posts the client id, the employee id as uuid, the item's text event id with its "Event"
     * prefix still attached, and the device string to the eventRegistration endpoint.
     */
    private void registerEvent() {
        Ion.with(parent.adapter.context)
                .load(parent.adapter.context.getString(R.string.eventRegistration))
                .setBodyParameter("clientid", parent.prefs.getString("ClientId", ""))
                .setBodyParameter("uuid", parent.prefs.getString("EmployeeId", ""))
                .setBodyParameter("eid", parent.event.eventId)
                .setBodyParameter("device", parent.adapter.context.getResources().getString(R.string.device))
                .asJsonObject().setCallback(new RegisterResponseCallback(this));

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d(parent.adapter.TAG, "event time " + parent.event.eventTime);
        Calendar cal = Calendar.getInstance();
        // Expects the day, an English month abbreviation, the year, and a 12-hour time with an
        // AM/PM marker. Locale.ENGLISH keeps month and marker names parsing the same on any device
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
        try {
            // Quotes are stripped first because the time may still carry JSON quotes. If parsing
            // fails, cal keeps the current time, so the entry starts now.
            String replacedate = parent.event.eventTime.replaceAll("\"", "");
            Date date = dateFormat.parse(replacedate);
            cal.setTime(date);
            Log.d(parent.adapter.TAG, "time in millis " + cal.getTimeInMillis());
        } catch (ParseException ex) {
            Log.d(parent.adapter.TAG, "exception occurred");
            ex.printStackTrace();
        }
        Log.d(parent.adapter.TAG, " insert infoEventId " + parent.eventId);
        // API 14 through 22 grant calendar access at install, so the entry is inserted directly
        // through CalendarContract. Start and end are the same instant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Log.d(parent.adapter.TAG, ">=14");
            ContentResolver cr = parent.adapter.context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(Events.CALENDAR_ID, 1);
            values.put(Events.TITLE, parent.event.eventTitle);
            values.put(Events.DESCRIPTION, parent.event.description);
            values.put(Events.EVENT_LOCATION, parent.event.venue);
            values.put(Events.DTSTART, cal.getTimeInMillis());
            values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(Events.DTEND, cal.getTimeInMillis());
            values.put(Events.HAS_ALARM, 1);
            Uri uri = cr.insert(Events.CONTENT_URI, values);
            if (uri != null) {
                long eventId = Long.parseLong(uri.getLastPathSegment());
                Log.d(parent.adapter.TAG, "event id return " + eventId);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.d(parent.adapter.TAG, "VERSION.SDK_INT 23 ");

            // When WRITE_CALENDAR is not granted, a non-cancelable dialog sends the user to app
            // settings and no calendar entry is made on this path.
            if ((ContextCompat.checkSelfPermission(parent.adapter.context, Manifest.permission.WRITE_CALENDAR)
                    != PackageManager.PERMISSION_GRANTED)) {
                Log.d(parent.adapter.TAG, "permission was granted here ");
                AlertDialog.Builder builder = new AlertDialog.Builder(parent.adapter.context);
                builder.setCancelable(false)
                        .setTitle("You need to allow Access to Calendar Permission ")
                        .setPositiveButton("OK", new SettingsClickListener(this));
                builder.create().show();
            } else {
                Log.d(parent.adapter.TAG, "permission was denied here ");

                // On the other path, a permission request with request code 100 is issued and the
                // entry is inserted at once. The cast requires the adapter's context to be an
                // Activity.
                ActivityCompat.requestPermissions((Activity) parent.adapter.context,
                        new String[]{Manifest.permission.WRITE_CALENDAR}, 100);
                // Any failure while inserting is caught and logged, so the registration below
                // still runs.
                try {
                    ContentResolver cr = parent.adapter.context.getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(Events.CALENDAR_ID, 1);
                    values.put(Events.TITLE, parent.event.eventTitle);
                    values.put(Events.DESCRIPTION, parent.event.description);
                    values.put(Events.EVENT_LOCATION, parent.event.venue);

                    values.put(Events.DTSTART, cal.getTimeInMillis());
                    values.put(Events.CALENDAR_COLOR, parent.adapter.context.getResources().
                            getColor(R.color.toolbar_new));
                    values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

                    values.put(Events.DTEND, cal.getTimeInMillis());
                    values.put(Events.HAS_ALARM, 1);
                    Uri eventUri = cr.insert(Events.CONTENT_URI, values);
                    Log.d(parent.adapter.TAG, "eventUri " + eventUri);
                    assert eventUri != null;
                    long eventId = Long.parseLong(eventUri.getLastPathSegment());
                    // addToCalendar then inserts another entry with the same times through the
                    // authority URI, together with an alert reminder.
                    parent.adapter.addToCalendar(parent.eventId, parent.event.eventTitle, cal.getTimeInMillis(), cal.getTimeInMillis(), parent.event.venue, parent.event.description);
                    Log.d(parent.adapter.TAG, "event id return " + eventId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This line is reached on every branch, so the server registration happens whether or not
        // a calendar entry was made.
        registerEvent();
    }
}
