/*
 * Screen for submitting a suggestion. onCreate loads the "MyProfile" preferences, fills the
 * dropdown from the suggestion string array and wires two listeners. SuggestionCheckListener keeps
 * status in step with the checkbox, and SuggestionSubmitListener posts the typed text. Both
 * listeners read prefs, email, status and logTag directly from this activity, so those fields must
 * stay visible within the package.
 */
package dalrarel.perks.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import dalrarel.perks.R;

public class Suggestion extends AppCompatActivity {

    SharedPreferences prefs;
    String email;
    /**
     * Starts as "no" to match the unchecked box; SuggestionCheckListener overwrites it on each
     * click.
     */
    String status="no";
    String logTag="Suggestion";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);


        prefs =getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        // email is used only in SuggestionSubmitCallback's success log; it is not one of the
        // posted fields.
        email= prefs.getString("EmailM","");


        CheckBox cb_suggestion = (CheckBox)findViewById(R.id.cb_suggestion);
        EditText et_suggestion = (EditText)findViewById(R.id.et_suggestion);
        Button submitSuggestion= (Button)findViewById(R.id.submit_suggestion);
        Spinner spinner = (Spinner) findViewById(R.id.suggestiondd);
// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.suggestion, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        cb_suggestion.setOnClickListener(new SuggestionCheckListener(this,cb_suggestion));
        submitSuggestion.setOnClickListener(new SuggestionSubmitListener(this,et_suggestion));
    }

}
