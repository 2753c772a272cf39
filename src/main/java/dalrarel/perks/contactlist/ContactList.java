/*
 * Activity that shows a contact directory filtered by location and department. onCreate requests
 * only the location list. LocationCallback then picks the first location and calls
 * loadContactPersons and loadDepartments, and their callbacks fill the contact and department
 * layouts. The fields locationId, locationTitle, selectedDepartment and selectedButton are state
 * shared with the listeners, which write them before each reload. Every request posts the client
 * id from the "MyProfile" preferences together with a device string.
 */
package dalrarel.perks.contactlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

public class ContactList extends AppCompatActivity {

    /**
     * LocationCallback and LocationItemClickListener set locationId, and department clicks reuse
     * it. locationName is set only from the first location in the response.
     */
    String  locationId ,locationName;
    String logTag="ContactList";
    /**
     * Holds either "All" or the upper-cased label of the clicked department. ContactPersonCallback
     * reads it when it words the empty-result message.
     */
    String selectedDepartment= "All";
    /**
     * selectedButton is the button that currently has the highlight. highlightButton swaps colours
     * between it and a newly tapped button, so it must be set before the first call.
     */
    Button allDeptButton, selectedButton;
    private Toolbar toolbar;
    ProgressBar progressBar;
    /**
     * Title of the location whose contacts are shown. Each ContactPersonCallback receives it for
     * the no-contacts message.
     */
    String     locationTitle="";

    /**
     * Shows the progress bar, then posts the request asynchronously. ContactPersonCallback hides
     * the bar after drawing rows or the message. It also receives locationName, so the message
     * names the location that was current when this call was made.
     */
    void loadContactPersons(SharedPreferences myprof, String departmentId, String locationId, String locationName) {
        progressBar.setVisibility(View.VISIBLE);
        Log.e(logTag, "d id" + departmentId + " l id" +locationId);
        Ion.with(this).load(getResources().getString(R.string.dalrarel_get_contactperson))
                .setBodyParameter("clientid", myprof.getString("ClientId", ""))
                .setBodyParameter("departmentid",departmentId)
                .setBodyParameter("locationid",locationId)
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject().setCallback(new ContactPersonCallback(this,locationName));

    }

    /**
     * With null, this only recolours the current selectedButton as highlighted, as
     * DepartmentCallback does after rebuilding buttons. Otherwise the tapped button takes the
     * highlight colour and the previous one returns to the toolbar colour. The tapped button then
     * becomes selectedButton.
     */
    void highlightButton(Button clickedButton)
    {   if(clickedButton==null)
    {
        selectedButton.setBackgroundColor(getResources().getColor(R.color.change_button_color));
    }
        else
         {
             Log.e(logTag, "here");
             clickedButton.setBackgroundColor(getResources().getColor(R.color.change_button_color));
             selectedButton.setBackgroundColor(getResources().getColor(R.color.toolbar_new));
             selectedButton = clickedButton;
         }
}

    /**
     * DepartmentCallback keeps these preferences so that its click listeners can pass them to
     * loadContactPersons.
     */
    void loadDepartments(String locationid, SharedPreferences myprof)
    {
        Ion.with(this).load(getResources().getString(R.string.getContactDepartments))
                .setBodyParameter("clientid", myprof.getString("ClientId", ""))
                .setBodyParameter("locationid", locationid)
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject().setCallback(new DepartmentCallback(this, myprof));

    }

    @SuppressWarnings("deprecation")
    private void setupToolbar() {

        toolbar = (Toolbar) findViewById(R.id.toolbarContactList);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle("Contacts");
        toolbar.setTitleTextColor(Color.parseColor("#ffffff"));
        toolbar.setSubtitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
       // These preferences are read once here and handed through every callback, so each later
       // request uses the same client id source.
       final SharedPreferences myprof =this.getSharedPreferences("MyProfile",Context.MODE_PRIVATE);
        setupToolbar();
        progressBar=(ProgressBar) findViewById(R.id.progBar);
        allDeptButton = (Button) findViewById(R.id.allDpt);


        final ImageView favImage =(ImageView)findViewById(R.id.benepik_favimg);
         final LinearLayout locationLayout=(LinearLayout)findViewById(R.id.locationLL);
        // The name view is looked up inside the location bar. LocationCallback writes the default
        // location's name into it, and the bar itself becomes the popup's anchor for clicks.
        final TextView locationNameView=(TextView)locationLayout.findViewById(R.id.locationName);

        // Contacts and departments are not requested here. They load only after this response
        // names a first location.
        Ion.with(this).load(getResources().getString(R.string.getContactLocations))
                .setBodyParameter("clientid", myprof.getString("ClientId", ""))
                .setBodyParameter("device", getResources().getString(R.string.device))
                .asJsonObject().setCallback(new LocationCallback(this,favImage,myprof,locationNameView,locationLayout));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up arrow enabled in setupToolbar ends the activity. Any other item is also
            // reported as handled.
            case android.R.id.home:
                finish(); // close this activity and return to previous activity (if there is any)

        }

        return true;
    }
}
