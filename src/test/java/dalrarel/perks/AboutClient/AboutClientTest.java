/*
 * Robolectric test of the About screen. It checks the toolbar title, then clicks each of nine
 * buttons by its label and checks that the started intent names the matching page. It builds that
 * page from the intent, checks that its toolbar shows the button's label, and presses Up to see it
 * finish.
 */
package dalrarel.perks.AboutClient;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.List;

import dalrarel.perks.R;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutClientTest {

    @Test
    public void eachButtonOpensItsPageWhichShowsItsTitleAndUpCloses() {
        AboutClient about = Robolectric.buildActivity(AboutClient.class).setup().get();
        assertEquals("About Perks", String.valueOf(((Toolbar) about.findViewById(R.id.toolbarAboutClient)).getTitle()));
        // Parallel to pages: button i must open page i, so a new button goes into both lists at
        // the same index.
        List<String> buttons = Arrays.asList("Code of Conduct", "Management Team", "Core Values", "History", "Facts",
                "Vision and Mission", "Our Customers", "Our Locations", "Our Products");
        List<Class<?>> pages = Arrays.asList(CodeConduct.class, ManagementTeam.class, DalrarelCoreValues.class, ClientHistory.class,
                DalrarelFacts.class, VisionMission.class, OurCustomers.class, OurLocations.class, OurProducts.class);
        for (int i = 0; i < buttons.size(); i++) {
            Views.withText(about.getWindow().getDecorView(), buttons.get(i)).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only its own
            // click.
            Intent opened = shadowOf(about).getNextStartedActivity();
            assertEquals(pages.get(i).getName(), opened.getComponent().getClassName());

            // asSubclass throws ClassCastException if a listed page is not an Activity.
            Activity page = Robolectric.buildActivity(pages.get(i).asSubclass(Activity.class), opened).setup().get();
            Toolbar toolbar = page.findViewById(R.id.aboutToolbar);
            assertEquals(buttons.get(i), String.valueOf(toolbar.getTitle()));
            page.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            assertTrue(page.isFinishing());
        }
    }
}
