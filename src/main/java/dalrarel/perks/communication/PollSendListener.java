/*
 * Checks the poll form and, once it is complete, opens the group-selection dialog that sends the
 * poll. A click checks that the question and every option field are non-empty and collects the
 * option texts into a JSON array. It then works out the publish time, which is now, and the
 * unpublish time, which is now plus the chosen days, hours and minutes. Next it resets the group
 * selection, requests the group list with Ion, and shows the dialog whose Send button is
 * SendPollDialogListener. GroupLoadCallback turns the reply into check boxes. The public fields
 * hold the state these classes share.
 */
package dalrarel.perks.communication;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dalrarel.perks.R;

import org.json.JSONArray;

class PollSendListener implements View.OnClickListener{
    CreatePoll poll;
    List options;
    Spinner dayPicker,hourPicker,minutePicker;
    /**
     * Both are comma-terminated id lists such as "3,7,": groupIds holds the checked groups, and
     * allGroupIds holds every group the reply listed.
     */
    public String groupIds,allGroupIds;
    public boolean allSelected;
    /**
     * Set by GroupLoadCallback from the size of the group reply; it starts at 0.
     */
    public int groupCount;
    PollSendListener(CreatePoll parent, List optionViews, Spinner days, Spinner hours, Spinner minutes)
    {
        poll = parent;
        options = optionViews;
        dayPicker = days;
        hourPicker = hours;
        minutePicker = minutes;
        groupCount = 0;
        allSelected=false;
        groupIds="";
        allGroupIds="";
    }
    public void onClick(View v) {
        boolean emptyOption=false;
        if (!poll.question.getText().toString().isEmpty()) {
            if (options.size() >= 0) {
                // The loop only raises a flag, and the toast and return come after it, so a single
                // message is shown however many fields are empty.
                for (int i = 0; i < options.size(); i++) {
                    if (((EditText) options.get(i)).getText().toString().isEmpty()) {
                        emptyOption=true;
                    }
                }
            }
            if (emptyOption)
            {
                Toast.makeText(poll,"Please write option ",Toast.LENGTH_LONG).show();
                return;
            }
            // Every field is non-empty by this point, so the list holds one text per option field,
            // in the order the fields were added.
            final List<String> surveyChoices = new ArrayList<String>();
            final String surveyQuestion = poll.question.getText().toString();
            for (int i = 0; i < options.size(); i++) {
                if (((EditText) options.get(i)).getText().toString().isEmpty())
                {
                    Log.e("foooooooooooooooo","Ameen value empty hai choice ki");
                }
                surveyChoices.add(((EditText) options.get(i)).getText().toString());

            }

            Log.e(poll.logTag,surveyQuestion);
            // The array serialises as e.g. ["Yes","No"]; this is the text later put into the
            // service bundle.
            final JSONArray surveyOptions = new JSONArray(surveyChoices);
            Log.e(poll.logTag,surveyOptions.toString());
            final Calendar calendar = Calendar.getInstance();
            // Both times use the device's local calendar, formatted as year-month-day with 24-hour
            // time.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // This is formatted before the adds below, so it is the moment of the click and
            // becomes the publish time.
            final String currentDateTimeString = sdf.format(calendar.getTime());
            Log.d(poll.logTag, "current date n time " + currentDateTimeString);
            // Each spinner item must be integer text, or parseInt throws NumberFormatException.
            // The calendar rolls fields over as needed: 10:00 plus 1 day, 2 hours and 30 minutes
            // gives 12:30 on the next day.
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(dayPicker.getSelectedItem().toString()));
            calendar.add(Calendar.HOUR, Integer.parseInt(hourPicker.getSelectedItem().toString()));
            calendar.add(Calendar.MINUTE, Integer.parseInt(minutePicker.getSelectedItem().toString()));
            final String formattedTime = sdf.format(calendar.getTime());
            Log.d(poll.logTag, "formatted time " + formattedTime);
            Log.d(poll.logTag, "value of day  " + dayPicker.getSelectedItem().toString());
            Log.d(poll.logTag, "value of hours " + hourPicker.getSelectedItem().toString());
            Log.d(poll.logTag, "value of min " + minutePicker.getSelectedItem().toString());
            int day=Integer.parseInt(dayPicker.getSelectedItem().toString());
            int hour=Integer.parseInt(hourPicker.getSelectedItem().toString());
            int min=Integer.parseInt(minutePicker.getSelectedItem().toString());
            // With all three at zero, the unpublish time would equal the publish time, so the
            // dialog is not opened.
            if (day==0&& hour==0&&min==0)
            {
                Toast.makeText(poll,"Please set the duration",Toast.LENGTH_LONG).show();
                Log.e("fooooooooooo","teeno ki value zero hai aage mat jane do");
            }
            else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(poll);
                // The layout brings the group container, the all box and a progress bar, which
                // stays visible until GroupLoadCallback gets a successful reply.
                ScrollView layout = (ScrollView) poll.getLayoutInflater().inflate(
                        R.layout.check_box_layout, null);
                final LinearLayout myLayout = (LinearLayout) layout.findViewById(R.id.abc);
                CheckBox all=(CheckBox)layout.findViewById(R.id.all);
                ProgressBar progressBar=(ProgressBar)layout.findViewById(R.id.progressCBLL);
                progressBar.setVisibility(View.VISIBLE);
                all.setOnClickListener(new PollSelectAllListener(this,all));
                // Each dialog lists the groups afresh, so no choice of an earlier dialog is kept.
                groupIds="";
                allGroupIds="";
                allSelected=false;
                // The request is asynchronous: the dialog below opens at once, and the boxes
                // appear when the reply arrives. The client and employee ids come from the
                // activity's profile preferences.
                Ion.with(poll)
                        .load(poll.getResources().getString(R.string.getGroup))
                        .setBodyParameter("clientid", poll.profilePrefs.getString("ClientId",""))
                        .setBodyParameter("userid",poll.profilePrefs.getString("EmployeeId",""))
                        .setBodyParameter("device",poll.getResources().getString(R.string.device))
                        .asJsonObject()
                        .setCallback(new GroupLoadCallback(this,progressBar, all,myLayout));
                // The question, options and both times are fixed now, while the group choice is
                // read from this listener's fields only when Send is pressed.
                builder.setTitle("Please select group")
                        .setPositiveButton("  Send  ", new SendPollDialogListener(this,surveyQuestion, surveyOptions, currentDateTimeString, formattedTime));
                builder.setView(layout);
                AlertDialog dialog=builder.create();
                dialog.show();
            }

        } else {
            Toast.makeText(poll, "Please write Question", Toast.LENGTH_SHORT).show();
        }
    }
}
