/*
 * Starts the birthday screen and checks that the greeting text appears somewhere in its window,
 * searching from the decor view so the layout's nesting does not matter.
 */
package dalrarel.perks.birthday;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dalrarel.perks.Views;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class BirthdayTest {

    @Test
    public void theGreetingShows() {
        Birthday birthday = Robolectric.buildActivity(Birthday.class).setup().get();
        assertNotNull(Views.withText(birthday.getWindow().getDecorView(), "Happy Birthday!"));
    }
}
