/*
 * Receives the contact-person response and rebuilds the list inside the addUserName layout. When
 * success is 1, each entry of "posts" becomes an inflated row with photo, name and designation.
 * Tapping a row opens the detail page through ContactItemClickListener. Any other success value
 * shows one centred message naming the department and the location. A request error is only
 * printed, and the old rows and progress bar stay as they were.
 */
package dalrarel.perks.contactlist;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.squareup.picasso.Picasso;

import dalrarel.perks.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContactPersonCallback implements FutureCallback<JsonObject> {
    final ContactList contactList;
    /**
     * The location title captured when the request was made, used only in the no-contacts message.
     */
    final String locationName;

    ContactPersonCallback(ContactList contactList, String locationName) {
        this.contactList = contactList;
        this.locationName = locationName;
    }

    @Override
    public void onCompleted(Exception e, JsonObject result) {

        if (e == null) {

            Log.d(contactList.logTag, "dalrarel_get_contactperson" + result.toString());
            // String.valueOf gives the element's JSON text, so a numeric 1 becomes "1", while a
            // JSON string "1" keeps its quotes and does not match. A missing key gives "null".
            String success = String.valueOf(result.get("success"));
            Log.d(contactList.logTag, "value of success " + success);


            LinearLayout contactsLayout = (LinearLayout) contactList.findViewById((R.id.addUserName));
            // The layout is cleared before either branch, so rows from a previous department or
            // location never mix with the new result.
            contactsLayout.removeAllViewsInLayout();


            if (success.equalsIgnoreCase("1")) {
                // The Gson array is re-serialised and parsed with org.json. There getString throws
                // JSONException for a missing key, which ends the loop and keeps the rows already
                // added.
                String contactPersonJson = result.getAsJsonArray("posts").toString();
                Log.d(contactList.logTag, "value of json string " + contactPersonJson);
                JSONArray jArray = null;

                try {

                    String userName, userImageUrl, contactEmail, contactNumber, userDesignation, userDepartment, fullName, officeContactNo;
                    jArray = new JSONArray(contactPersonJson);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject json_data = jArray.getJSONObject(i);

                        //fetching contact details
                        userName = json_data.getString("userName");
                        userImageUrl = json_data.getString("imgpath");
                        contactEmail = json_data.getString("emailId");
                        userDepartment = json_data.getString("departmentId");
                        userDesignation = json_data.getString("designation");
                        contactNumber = json_data.getString("contactNoPersonal");
                        officeContactNo = json_data.getString("contactNoOffice");

                        Log.d(contactList.logTag, "first name " + userName + " middle name  lastname user Image " + userImageUrl + " contact email " + contactEmail + " department " + userDepartment + " contact number " + contactNumber);
                        LayoutInflater inflater = contactList.getLayoutInflater();
                        LinearLayout row = (LinearLayout) inflater.inflate(R.layout.user_name_list,
                                null);
                        final ImageView userImage = (ImageView) row.findViewById(R.id.cl_userImage);

                        // loading the profile image
                        Picasso.with(contactList).load(userImageUrl).placeholder(R.drawable.avatar).into(userImage);

                        // Two spaces are appended to the name. This padded value is also what the
                        // detail page shows.
                        fullName = userName + "  ";
                        TextView userNameView = (TextView) row.findViewById(R.id.cl_userName);
                        userNameView.setText(fullName);


                        TextView designationView = (TextView) row.findViewById(R.id.cl_userDesg);
                        designationView.setText(userDesignation);


                        contactsLayout.addView(row);

                        contactList.progressBar.setVisibility(View.GONE);
                        // The listener captures this row's values, including the padded name, so a
                        // tap opens exactly this person.
                        row.setOnClickListener(new ContactItemClickListener(this, userImageUrl, fullName, userDesignation, contactNumber, officeContactNo, contactEmail));


                    }

                } catch (JSONException jsonException) {

                    jsonException.printStackTrace();
                }

            } else {
                // The message view is built in code rather than inflated, so its colour and
                // gravity are set below.
                TextView noContPer = new TextView(contactList);

                // Example: a selectedDepartment of "All" in any letter case is blanked, which
                // gives no_contact_text2 with only the location. A department such as "HR" gives
                // no_contact_text1 with "HR" and the location.
                String text = contactList.selectedDepartment;


                if (contactList.selectedDepartment.equalsIgnoreCase("all")) {
                    text = "";

                }
                if (text.trim().isEmpty()) {

                    noContPer.setText(contactList.getResources().getString(R.string.no_contact_text2, locationName));

                } else {

                    noContPer.setText(contactList.getResources().getString(R.string.no_contact_text1, text, locationName));
                }

                noContPer.setTextColor(contactList.getResources().getColor(R.color.black));
                noContPer.setGravity(Gravity.CENTER);
                contactsLayout.addView(noContPer);
                contactList.progressBar.setVisibility(View.GONE);
            }


        } else {
            // Only the stack trace is printed; nothing on screen changes.
            e.printStackTrace();


        }

    }
}
