/*
 * Adapts the shared event list to rows in the event menu. Binding decides whether a row shows a
 * register button, an unregister button or neither, using each item's registration, expiry and
 * registerValue fields. It also wires click listeners that carry the item, its numeric id, the
 * profile preferences and the row's holder. The adapter holds helpers that those listeners call
 * back into: opening the detail screen, opening this app's system settings, and inserting a
 * calendar event with an alert reminder.
 */
package dalrarel.perks.event;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import dalrarel.perks.R;

public class EventMenuAdapter extends RecyclerView.Adapter {
    String TAG = "EventMenuAdapter";
    Context context;
    /**
     * The constructor replaces this with the caller's list. Because EventMenu passes its own
     * events list, items added there show up here.
     */
    List items = Collections.emptyList();
    LayoutInflater inflater;

    public EventMenuAdapter(Context context, List items) {
        this.context = context;
        Log.e(TAG, "control aya");
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Every row uses the event_single_row layout, and viewType is ignored.
     */
    public EventViewHolder createHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.event_single_row, parent, false);
        return new EventViewHolder(this, root);
    }

    public void bindHolder(EventViewHolder eventViewHolder, int position) {
        EventItem information = (EventItem) items.get(position);
        String eventIdvalue = information.eventId;
        // Event ids arrive as text with an "Event" prefix, so "Event42" becomes 42. Any other form
        // makes parseInt throw NumberFormatException.
        String eventNumber = eventIdvalue.replaceAll("Event", "");
        int eventId = Integer.parseInt(eventNumber);
        Log.d(TAG, "value of int event id " +eventId);
        final SharedPreferences prefs = context.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        Log.d(TAG, "value of registration " + information.registration+"event time expire "+information.eventTimeExpire);
        // Buttons appear only when registration is "yes" and the expiry flag is "0". Within that
        // case, registerValue "0" shows Register and "1" shows Unregister.
        if (information.registration.equalsIgnoreCase("yes") && information.eventTimeExpire.equalsIgnoreCase("0"))  {
            Log.d(TAG, " information.registration " +information.registration +" information.registerValue " +information.registerValue);
            if (information.registerValue.equalsIgnoreCase("0")) {
                eventViewHolder.registerButton.setVisibility(View.VISIBLE);
                eventViewHolder.unregisterButton.setVisibility(View.GONE);
            } else if (information.registerValue.equalsIgnoreCase("1")) {
                eventViewHolder.unregisterButton.setVisibility(View.VISIBLE);
                eventViewHolder.registerButton.setVisibility(View.GONE);
            }
            Log.d(TAG, "register button visible ");

        } else {
            eventViewHolder.registerButton.setVisibility(View.GONE);
            eventViewHolder.unregisterButton.setVisibility(View.GONE);
        }

        // Listeners are rebuilt on every bind so that a recycled holder acts on the item now at
        // this position.
        eventViewHolder.registerButton.setOnClickListener(new RegisterClickListener(this ,information, eventId ,prefs,eventViewHolder));
        eventViewHolder.unregisterButton.setOnClickListener(new UnregisterClickListener(this,eventId,prefs, information,eventViewHolder));

        eventViewHolder.title.setText(information.eventTitle);
        eventViewHolder.title.setOnClickListener(new TitleClickListener(this,information));
        // Picasso is skipped when the image URL is empty.
        if (!information.imageName.isEmpty()) {
            Picasso.with(context).load(information.imageName).into(eventViewHolder.image);
        }
        eventViewHolder.image.setOnClickListener(new EventImageClickListener(this,information));
        eventViewHolder.time.setText(information.eventTime);
        eventViewHolder.venue.setText(information.venue);

        eventViewHolder.image.setOnClickListener(new DetailsClickListener(this,information));
    }

    /**
     * Writes an event into calendar id 1 using the given start and end in milliseconds, the
     * device's default time zone and an alarm flag. If the insert returns a URI, it adds an alert
     * reminder keyed by the id taken from that URI's last path segment.
     */
    final void addToCalendar(int eventId, String title, long dtstart, long dtend, String location, String description) {

        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(Events.CALENDAR_ID, 1);
        values.put(Events.TITLE, title); // title
        values.put(Events.DTSTART, dtstart);
        values.put(Events.HAS_ALARM, 1);
        values.put(Events.DTEND, dtend); // event end date
        values.put(Events.DESCRIPTION, description); // description
        values.put(Events.EVENT_LOCATION, location);
        values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri;
        // Build.VERSION.SDK is the API level as a string. From FROYO onward the
        // com.android.calendar authority is used; before that, the older calendar authority.
        if (Integer.parseInt(Build.VERSION.SDK)>= Build.VERSION_CODES.FROYO) {
            eventUri = cr.insert(Uri.parse("content://com.android.calendar/events"), values);
        } else {
            eventUri = cr.insert(Uri.parse("content://calendar/events"), values);
        }
        long eventID ;
        if (eventUri != null) {
            eventID = Long.parseLong(eventUri.getLastPathSegment());
            ContentValues reminderValues = new ContentValues();
            reminderValues.put(CalendarContract.Reminders.EVENT_ID, eventID);
            reminderValues.put(CalendarContract.Reminders.METHOD,
                    CalendarContract.Reminders.METHOD_ALERT);
            // Zero minutes before the start means the alert fires at the event's start time.
            reminderValues.put(CalendarContract.Reminders.MINUTES, 0);
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) {
                cr.insert(Uri.parse("content://com.android.calendar/reminders"), reminderValues);
            } else {
                cr.insert(Uri.parse("content://calendar/reminders"), reminderValues);
            }
        }
    }

    /**
     * Copies the item's display fields into extras for EventDescription and tags the launch as
     * "activityEvent", so its back navigation simply finishes.
     */
    void openDetail(EventItem information) {
        Intent intent = new Intent(context, EventDescription.class);
        intent.putExtra("Event", "activityEvent");
        intent.putExtra("createdBy", information.userDetail);
        intent.putExtra("description", information.description);
        intent.putExtra("eventTime", information.eventTime);
        intent.putExtra("eventTitle", information.eventTitle);
        intent.putExtra("imageName", information.imageName);
        intent.putExtra("venue", information.venue);

        context.startActivity(intent);
    }
    /**
     * Opens the system app-details screen for this package, where the user can change the app's
     * permissions.
     */
    final void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(i);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EventViewHolder) holder, position);
    }
}
