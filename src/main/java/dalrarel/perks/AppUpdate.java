/*
 * Shows the app_update layout and gives its update button a click listener built with this
 * activity, so what a tap does is left to AppUpdateClickListener.
 */
package dalrarel.perks;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import info.hoang8f.widget.FButton;

public class AppUpdate extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_update);
        TextView newtext = (TextView) findViewById(R.id.updateText);
        ((FButton) findViewById(R.id.updateButton)).setOnClickListener(new AppUpdateClickListener(this));
    }
}
