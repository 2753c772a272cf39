/*
 * Builds ten feed items whose flags run from 1 to 10 and binds each one through
 * ComplexRecyclerViewAdapter. It then clicks the bound text view and checks which activity the
 * click starts. The adapter's view type picks the holder: the item at position 1 comes back as a
 * MessageViewHolder showing its chat text, and every other item comes back as a NewsViewHolder
 * showing its title. Every started intent is kept, so the extras can be compared after the loop.
 */
package dalrarel.perks.communication;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import dalrarel.perks.ceocorner.CeoCornerDetails;
import dalrarel.perks.employeerecognition.RecognisedEmployeesDetails;
import dalrarel.perks.event.EventDescription;
import dalrarel.perks.mylifeatmahle.MyLifeAtDalrarel;
import dalrarel.perks.notice.NoticeOne;
import dalrarel.perks.poll.SubmissionPoll;
import dalrarel.perks.thoughtpager.ThoughtPager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    @Test
    public void eachCardOpensItsPageWithTheExtrasThatPageReads() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        List<FeedItem> items = new ArrayList<FeedItem>();
        // Flags are the strings "1" to "10", and every text field ends in the flag, so an item
        // bound at the wrong position shows up as a mismatched suffix.
        for (int flag = 1; flag <= 10; flag++) {
            FeedItem item = new FeedItem();
            item.flag = String.valueOf(flag);
            item.title = "title " + flag;
            item.chat = "chat " + flag;
            item.postId = "p" + flag;
            item.thumbnail = "http://localhost:8089/thumb.png";
            item.adminName = "HR";
            item.adminPic = "http://localhost:8089/admin.png";
            item.recognitionToImage = "http://localhost:8089/to.png";
            item.venue = "Hall " + flag;
            item.recognitionToId = "emp" + flag;
            items.add(item);
        }
        ComplexRecyclerViewAdapter adapter = new ComplexRecyclerViewAdapter(items, home);
        // Indexed by position, so flag n is expected to open pages[n-1]; for example, flag 4 at
        // position 3 opens SubmissionPoll.
        Class<?>[] pages = {NewsPage.class, MessagePage.class, ImagePage.class, SubmissionPoll.class, ThoughtPager.class,
                EventDescription.class, NoticeOne.class, MyLifeAtDalrarel.class, CeoCornerDetails.class, RecognisedEmployeesDetails.class};
        List<Intent> opened = new ArrayList<Intent>();
        for (int position = 0; position < items.size(); position++) {
            // Each position gets a fresh holder with a plain FrameLayout as its parent, so every
            // bind starts from a newly created view.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(home), adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            TextView text = holder instanceof NewsViewHolder ? ((NewsViewHolder) holder).newsTitle : ((MessageViewHolder) holder).newsDesc;
            assertEquals(position == 1 ? "chat 2" : "title " + (position + 1), text.getText().toString());
            text.performClick();
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass of the
            // loop reads only the activity its own click started.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(pages[position].getName(), next.getComponent().getClassName());
            opened.add(next);
        }
        // Some extras are fixed labels rather than item data, such as "homeNews" for the news card
        // and "homePoll" for the poll card, while the notice card passes its chat text as
        // noticePath.
        assertEquals("homeNews", opened.get(0).getStringExtra("News"));
        assertEquals("http://localhost:8089/admin.png", opened.get(2).getStringExtra("imAdminImage"));
        assertEquals("title 3", opened.get(2).getStringExtra("desc"));
        assertEquals("homePoll", opened.get(3).getStringExtra("Poll"));
        assertEquals("Hall 6", opened.get(5).getStringExtra("venue"));
        assertEquals("chat 7", opened.get(6).getStringExtra("noticePath"));
        assertEquals("http://localhost:8089/to.png", opened.get(9).getStringExtra("recognitionToImage"));
        assertEquals("emp10", opened.get(9).getStringExtra("recognitionToID"));
    }
}
