/*
 * Checks the membership card screen that is built from the stored profile: the name, number,
 * expiry and spouse fields, a drawn barcode, and a flip between front and back. A profile whose
 * ValidThruM is the current month counts as valid, so no dialog shows and the login flag stays
 * "y". A ValidThruM already in the past shows a dialog and sets the flag to "n".
 */
package dalrarel.perks.card;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import dalrarel.perks.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardTest {
    /**
     * Writes every field the card reads, with validThru in month/two-digit-year form; commit makes
     * the values readable before the activity starts.
     */
    private SharedPreferences profile(String validThru) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        prefs.edit().putString("FirstNameM", "Asha").putString("LastNameM", "Rao").putString("MembershipM", "M12345")
                .putString("ValidThruM", validThru).putString("IsLoggedInM", "y").putString("SpouseName", "Ravi").commit();
        return prefs;
    }

    private static String text(Card card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCardWithItsBarcodeAndFlipsIt() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1, and year % 2000 leaves the two-digit year,
        // so the value built here is always the current month and must count as unexpired.
        String thisMonth = (now.get(Calendar.MONTH) + 1) + "/" + (now.get(Calendar.YEAR) % 2000);
        SharedPreferences prefs = profile(thisMonth);
        Card card = Robolectric.buildActivity(Card.class).setup().get();

        assertEquals("Asha Rao", text(card, R.id.cardName));
        assertEquals("M12345", text(card, R.id.membership_num));
        assertEquals(thisMonth, text(card, R.id.validThru));
        assertEquals("Ravi", text(card, R.id.card_spouseName));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("y", prefs.getString("IsLoggedInM", ""));

        // The barcode must come back as a 500 by 100 bitmap.
        Bitmap barcode = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.barcode)).getDrawable()).getBitmap();
        assertEquals(500, barcode.getWidth());
        assertEquals(100, barcode.getHeight());
        // Counting black pixels across row 50 tells a barcode from a blank or solid image: more
        // than 50 and fewer than 450 of the 500 pixels must be black.
        int black = 0;
        for (int x = 0; x < 500; x++) {
            black += barcode.getPixel(x, 50) == Color.BLACK ? 1 : 0;
        }
        assertTrue(black > 50 && black < 450);

        View front = card.findViewById(R.id.frontRL);
        long t = SystemClock.uptimeMillis();
        // A leftward drag from x 300 to x 100 over 40 ms counts as a swipe on the front; idling
        // one second lets the flip finish before the visibility checks.
        front.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        front.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, front.getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.backRL).getVisibility());

        // The back's own button must flip the card back, with the same one-second wait.
        card.findViewById(R.id.backFlip).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, front.getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.backRL).getVisibility());
    }

    @Test
    public void refusesAnExpiredCardAndLogsOut() {
        // A ValidThruM already past must be refused as soon as the card starts.
        SharedPreferences prefs = profile("01/20");
        Robolectric.buildActivity(Card.class).setup();

        // The dialog must already be showing when setup ends, and by then the login flag must
        // already read "n".
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("n", prefs.getString("IsLoggedInM", ""));
    }
}
