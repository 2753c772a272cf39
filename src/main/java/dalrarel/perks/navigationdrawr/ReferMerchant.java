/*
 * Form screen for referring a merchant, with name, location, contact and comments fields and a
 * send button. Sending is handled by ReferMerchantClickListener, which reads these input fields
 * and context straight from this activity. CatActivity's refer menu item opens this screen. The
 * toolbar's back arrow finishes it.
 */
package dalrarel.perks.navigationdrawr;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import dalrarel.perks.R;

public class ReferMerchant extends AppCompatActivity {

    EditText merchantNameInput, merchantLocationInput, merchantContactInput, merchantCommentsInput;
    Context context;
    Button sendButton;
    String source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_merchant);
        context = getApplicationContext();
        // getStringExtra returns null when the extra is absent, as when CatActivity starts this
        // screen with a plain intent.
        source = getIntent().getStringExtra("activity");
        Toolbar toolbar = (Toolbar) findViewById(R.id.myToolbar);
        setSupportActionBar(toolbar);
        setTitle("Refer a merchant");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        merchantNameInput = (EditText) findViewById(R.id.merchantName);
        merchantLocationInput = (EditText) findViewById(R.id.merchantLocation);
        merchantContactInput = (EditText) findViewById(R.id.merchantContact);
        merchantCommentsInput = (EditText) findViewById(R.id.merchantComments);
        sendButton = (Button) findViewById(R.id.send);

        sendButton.setOnClickListener(new ReferMerchantClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                Log.e("fooooooooooo", "here");
                ReferMerchant.this.finish();
                break;
        }
        // Returns true for every item, handled or not.
        return true;

    }
}
