/*
 * Screen for filing a grievance. onCreate loads the "MyProfile" preferences and wires two
 * listeners. GrievanceCheckListener sets status to "yes" or "no" as the checkbox is clicked, and
 * GrievanceSubmitListener posts the typed text together with that status. Both listeners read
 * prefs, status, clientId and logTag directly from this activity.
 */
package dalrarel.perks.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import dalrarel.perks.R;

public class Grievance extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * status starts as "no" to match the unchecked box.
     */
    String clientId,status="no";
    String logTag="Grievance";
    private String email;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grievance);

        prefs =getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        email = prefs.getString("EmailM","");
        clientId= prefs.getString("ClientId","");
        Log.d(logTag,"client id "+clientId);
        Button submitGrievance = (Button)findViewById(R.id.submit_grievance);
        CheckBox cb_grievance = (CheckBox)findViewById(R.id.cb_grievance);
        EditText et_grievance = (EditText)findViewById(R.id.et_grievance);

        cb_grievance.setOnClickListener(new GrievanceCheckListener(this,cb_grievance));
        submitGrievance.setOnClickListener(new GrievanceSubmitListener(this,et_grievance));

    }


}
