/*
 * Builds one button per department from the department response into the addDpt layout and wires
 * up the "All" button. Each button stores its department id in its tag, and
 * DepartmentClickListener later sends that id as the filter. The kept preferences let both click
 * listeners reload contacts with the same client id. An error or a success value other than 1
 * leaves the layout unchanged.
 */
package dalrarel.perks.contactlist;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;

import dalrarel.perks.R;

import org.json.JSONArray;

class DepartmentCallback implements FutureCallback<JsonObject> {
    final ContactList contactList;


    /**
     * Taken from ContactList.loadDepartments and read only by the click listeners created below.
     */
    final SharedPreferences preferences;

    DepartmentCallback(ContactList contactList, SharedPreferences  preferences)
    {
        this.contactList = contactList;

        this.preferences = preferences;

    }


    @Override
    public void onCompleted(Exception e, JsonObject result) {
        // This uses the same success test as the other callbacks: the JSON text of "success" must
        // be exactly 1. The && stops before result is touched when e is non-null.
        if (e == null && String.valueOf(result.get("success")).equalsIgnoreCase("1")) {

            try {
                JSONArray departments = new JSONArray(result.getAsJsonArray("posts").toString());
                LinearLayout departmentsLayout = (LinearLayout)contactList.findViewById(R.id.addDpt);
                       // Old buttons are removed first, so switching location replaces the
                       // previous location's departments instead of adding to them.
                       departmentsLayout.removeAllViews();


                for (int i = 0; i < departments.length(); i++) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(0,5,0,0);
                    Button departmentButton=new Button(contactList);
                    // Labels are upper-cased. On a tap this text becomes selectedDepartment, so
                    // the no-contacts message shows the name in capitals.
                    departmentButton.setText(departments.getJSONObject(i).getString("departmentName").toUpperCase());
                    // The department id travels in the tag. DepartmentClickListener sends it as
                    // the filter instead of the label.
                    departmentButton.setTag(departments.getJSONObject(i).getString("deptId"));
                    departmentButton.setTextSize(13f);
                    departmentButton.setPadding(0,12,0,0);
                    departmentButton.setTypeface(Typeface.DEFAULT_BOLD);
                    departmentButton.setGravity(Gravity.CENTER);
                    departmentButton.setLayoutParams(lp);
                    departmentButton.setMinHeight(100);
                    departmentButton.setTextColor(contactList.getResources().getColor(R.color.white));
                    departmentButton.setBackgroundColor(contactList.getResources().getColor(R.color.toolbar_new));
                    // These lines run once per department, and each time they hand the highlight
                    // back to the "All" button. With an empty list none of them run.
                    contactList.selectedButton = contactList.allDeptButton;
                    contactList.highlightButton(null);
                    departmentsLayout.addView(departmentButton);
                    contactList.progressBar.setVisibility(View.GONE);
                    contactList.allDeptButton.setVisibility(View.VISIBLE);
                    contactList.allDeptButton.setOnClickListener(new AllDeptClickListener(this));

                    departmentButton.setOnClickListener(new DepartmentClickListener(this));


                }
            } catch (Exception exception) {
                // Any exception, including JSON errors, is only printed. Buttons added before the
                // failure stay in the layout.
                exception.printStackTrace();
            }
        }
    }
}
