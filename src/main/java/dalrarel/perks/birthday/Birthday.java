/*
 * Shows the birthday notification screen: it runs the base activity setup and then inflates its
 * layout, with nothing else.
 */
package dalrarel.perks.birthday;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import dalrarel.perks.R;

public class Birthday extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birthday_notification);

    }
}
