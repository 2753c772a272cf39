/*
 * Contact form screen with subject and feedback fields and a send button. Sending is handled by
 * ContactUsClickListener, which reads subjectInput, feedbackInput and context straight from this
 * activity, so onCreate must assign them before a click can arrive. The toolbar's back arrow
 * finishes the activity.
 */
package dalrarel.perks.navigationdrawr;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import dalrarel.perks.R;

public class ContactUs extends AppCompatActivity {

    EditText feedbackInput, subjectInput;
    Context context;
    Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        // The listener and callback show their toasts with this application context, so a toast
        // shown right before finish() is not tied to this activity.
        context = getApplicationContext();
        Toolbar toolbar = (Toolbar) findViewById(R.id.myToolbar);
        setSupportActionBar(toolbar);
        setTitle("Contact Fabrikam");

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        feedbackInput = (EditText) findViewById(R.id.feedback);
        subjectInput = (EditText) findViewById(R.id.subject);
        sendButton = (Button) findViewById(R.id.send);

        sendButton.setOnClickListener(new ContactUsClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                ContactUs.this.finish();
                break;
        }
        // Returns true for every item, handled or not.
        return true;

    }
}
