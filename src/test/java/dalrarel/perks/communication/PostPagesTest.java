/*
 * Drives NewsPage, MessagePage, ImagePage, ShowLike and FullImage against a TestServer that
 * answers each path with a canned body and keeps the fields of each request it receives. Each page
 * starts from an intent shaped like the one a feed card sends, after the signed-in profile has
 * been written to the MyProfile preferences. The page tests load the comments, send a like and
 * then send a comment, checking both the counts on screen and the fields the server got. Checks
 * that depend on a reply are passed to TestServer.await as conditions rather than asserted at
 * once.
 */
package dalrarel.perks.communication;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dalrarel.perks.R;
import dalrarel.perks.TestServer;
import dalrarel.perks.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostPagesTest {
    /**
     * Comment-list reply shared by the message and image pages: it holds one comment and a total
     * of two likes, and the comment text "Nice" appearing in the list marks that loading has
     * finished.
     */
    private static final String COMMENTS = "{\"Success\":1,\"total_comments\":\"1\",\"total_likes\":\"2\",\"Posts\":[{\"commentId\":\"9\","
            + "\"comment\":\"Nice\",\"designation\":\"Dev\",\"commentDate\":\"1 Dec\",\"name\":\"Ravi\",\"userImage\":\"http://localhost:8089/u.png\"}]}";
    /**
     * Reply to a posted comment; the page adds a row with the first and last names joined by a
     * space, and the tests wait for that row.
     */
    private static final String POSTED = "{\"success\":1,\"message\":\"Comment added\",\"posts\":[{\"content\":\"Thanks\",\"cdate\":\"now\","
            + "\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"userimage\":\"http://localhost:8089/u.png\",\"designation\":\"Dev\"}]}";
    @Rule
    public final TestServer server = new TestServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The profile entries are written with commit, which completes before returning, so they
        // are in place before setup builds a page.
        app.getSharedPreferences("MyProfile", Context.MODE_PRIVATE).edit().putString("ClientId", "7")
                .putString("EmployeeId", "5").putString("FirstNameM", "Asha").putString("LastNameM", "Rao").commit();
        // Default reply for every test; NewsPage takes its like and comment counts from it, 5 and
        // 2, as the news test checks.
        server.reply("/viewdNews", "{\"success\":1,\"data\":{\"COMMENT_COUNT\":\"2\",\"LIKE_COUNT\":\"5\"}}");
    }

    /** The extras each feed card gives its page; key is "News", "Message" or "Image". */
    private Intent post(Class<?> page, String key) {
        // Every page gets post 42 with both the like flag and the comment flag set; the last extra
        // names the source, so the key "Image" gives "homeImage".
        return new Intent(app, page).putExtra("postId", "42").putExtra("desc", "Hello all").putExtra("dateNtime", "1 Dec")
                .putExtra("likeFlag", "like_yes").putExtra("commentFlag", "comment_yes").putExtra(key, "home" + key);
    }

    @Test
    public void newsPageShowsItsCountsAndSendsLikesAndComments() {
        server.reply("/getAllComment", "{\"data\":[{\"COMMENT_DATETIME\":\"1 Dec\",\"EMPLOYEE_NAME\":\"Ravi\","
                + "\"PROFILE_PHOTO\":\"http://localhost:8089/u.png\",\"COMMENT\":\"Well done\"}]}");
        Intent intent = post(NewsPage.class, "News").putExtra("title", "Award").putExtra("image", "http://localhost:8089/n.png")
                .putExtra("adminName", "HR").putExtra("adminPic", "http://localhost:8089/a.png");
        NewsPage page = Robolectric.buildActivity(NewsPage.class, intent).setup().get();
        TextView likes = page.findViewById(R.id.np_showLikeNumber);
        TextView comments = page.findViewById(R.id.np_showCommentNumber);
        View list = page.findViewById(R.id.add_comment);
        // The counts and the comment list come from two separate requests, so the wait covers both
        // before anything is asserted.
        TestServer.await(() -> likes.getText().toString().equals("5") && Views.withText(list, "Well done") != null);
        assertEquals("2", comments.getText().toString());
        assertEquals("42", server.last("/viewdNews").get("post_id"));

        server.reply("/addLike", "{\"msg\":\"like sucessfully\"}");
        page.findViewById(R.id.np_likeLL).performClick();
        // Here the like reply carries no total, and the shown count goes up by one on the page's
        // side, from 5 to 6.
        TestServer.await(() -> likes.getText().toString().equals("6"));

        server.reply("/add_Comment", "{\"msg\":\"ok\"}");
        EditText box = page.findViewById(R.id.np_comment);
        box.setText("Congrats");
        page.findViewById(R.id.np_comment_send).performClick();
        // The count, the cleared box and the new row change right after the click, so they are
        // asserted directly; only the request reaching the server is awaited.
        assertEquals("3", comments.getText().toString());
        assertEquals("", box.getText().toString());
        assertNotNull(Views.withText(list, "Congrats"));
        TestServer.await(() -> server.last("/add_Comment") != null);
        assertEquals("Congrats", server.last("/add_Comment").get("comment"));

        page.findViewById(R.id.np_newsImage).performClick();
        // Tapping the news picture opens a page with the same image extra the news page was
        // started with.
        assertEquals("http://localhost:8089/n.png", shadowOf(page).getNextStartedActivity().getStringExtra("image"));
    }

    @Test
    public void messagePageListsCommentsAndSendsLikesAndComments() {
        server.reply("/getAllComment", COMMENTS);
        Intent intent = post(MessagePage.class, "Message").putExtra("adminName", "HR").putExtra("adminPic", "http://localhost:8089/a.png");
        MessagePage page = Robolectric.buildActivity(MessagePage.class, intent).setup().get();
        View list = page.findViewById(R.id.mp_add_comment);
        TestServer.await(() -> Views.withText(list, "Nice") != null);
        // Singular and plural differ: one comment reads "1 comment", while the likes here read "2
        // Likes".
        assertEquals("2 Likes", page.likeCountView.getText().toString());
        assertEquals("1 comment", page.commentCountView.getText().toString());

        server.reply("/postLike", "{\"success\":1,\"message\":\"liked\",\"Total_likes\":3}");
        View thumb = page.findViewById(R.id.mp_likeThumb);
        // The like thumb is driven by a down, move and up sequence at one point instead of
        // performClick, and exactly one toast is expected from it.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        assertEquals(1, ShadowToast.shownToastCount());
        // The count now follows the reply's Total_likes, 3, and the request carries the post id as
        // post_id.
        TestServer.await(() -> page.likeCountView.getText().toString().equals("3 Likes"));
        assertEquals("42", server.last("/postLike").get("post_id"));

        server.reply("/postComment", POSTED);
        EditText box = page.findViewById(R.id.mp_comment);
        box.setText("Thanks");
        View send = page.findViewById(R.id.mp_comment_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // The count goes from 1 to 2 as soon as send is pressed, while the new row only appears
        // once POSTED comes back.
        assertEquals("2 comments", page.commentCountView.getText().toString());
        TestServer.await(() -> Views.withText(list, "Asha Rao") != null);
        assertEquals("Thanks", server.last("/postComment").get("message"));
        assertEquals("", box.getText().toString());

        // Tapping the like count opens ShowLike and passes the post id under the key "id".
        page.likeCountView.performClick();
        Intent likers = shadowOf(page).getNextStartedActivity();
        assertEquals(ShowLike.class.getName(), likers.getComponent().getClassName());
        assertEquals("42", likers.getStringExtra("id"));
    }

    @Test
    public void imagePageListsCommentsAndSendsLikesAndComments() {
        server.reply("/getAllComment", COMMENTS);
        Intent intent = post(ImagePage.class, "Image").putExtra("image", "http://localhost:8089/i.png")
                .putExtra("imAdminName", "HR").putExtra("imAdminImage", "http://localhost:8089/a.png");
        ImagePage page = Robolectric.buildActivity(ImagePage.class, intent).setup().get();
        TextView likes = page.findViewById(R.id.image_showLikeNumber);
        TextView comments = page.findViewById(R.id.image_showCommentNumber);
        View list = page.findViewById(R.id.image_add_comment);
        TestServer.await(() -> Views.withText(list, "Nice") != null);
        assertEquals("2 Likes", likes.getText().toString());
        assertEquals("1 Comment", comments.getText().toString());

        server.reply("/postLike", "{\"success\":1,\"message\":\"liked\"}");
        // On the image page the like is sent by clicking this layout, and the count goes from 2 to
        // 3 even though the reply holds no total.
        page.findViewById(R.id.ip_useLLforHide).performClick();
        TestServer.await(() -> likes.getText().toString().equals("3 Likes"));

        server.reply("/postComment", POSTED);
        EditText box = page.findViewById(R.id.image_comment);
        box.setText("Thanks");
        page.findViewById(R.id.image_comment_send).performClick();
        TestServer.await(() -> Views.withText(list, "Asha Rao") != null);
        assertEquals("2 comments", comments.getText().toString());
        // The toast shows the message field of POSTED.
        assertEquals("Comment added", ShadowToast.getTextOfLatestToast());
        assertEquals("Thanks", server.last("/postComment").get("message"));

        View admin = page.findViewById(R.id.image_adminImage);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            admin.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
        }
        // The touch sequence on the admin picture opens FullImage with the admin image, not the
        // post image.
        Intent full = shadowOf(page).getNextStartedActivity();
        assertEquals(FullImage.class.getName(), full.getComponent().getClassName());
        assertEquals("http://localhost:8089/a.png", full.getStringExtra("image"));
        // After one read the queue is empty, so the sequence started exactly one activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aRefusedCommentClosesTheDialogAndAFailedOneKeepsItsTextAndCount() {
        // reply returns the server, so both paths are set in one chain; the comment post is
        // refused with success 0 and a message.
        server.reply("/getAllComment", COMMENTS).reply("/postComment", "{\"success\":0,\"message\":\"Comments are closed\"}");
        MessagePage message = Robolectric.buildActivity(MessagePage.class, post(MessagePage.class, "Message")).setup().get();
        ImagePage image = Robolectric.buildActivity(ImagePage.class, post(ImagePage.class, "Image")).setup().get();
        TextView imageCount = image.findViewById(R.id.image_showCommentNumber);
        TestServer.await(() -> Views.withText(message.findViewById(R.id.mp_add_comment), "Nice") != null
                && Views.withText(image.findViewById(R.id.image_add_comment), "Nice") != null);
        EditText messageBox = message.findViewById(R.id.mp_comment);
        EditText imageBox = image.findViewById(R.id.image_comment);
        messageBox.setText("Thanks");
        message.findViewById(R.id.mp_comment_send).performClick();
        // A refusal closes the dialog and shows the server's message as a toast.
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Comments are closed", ShadowToast.getTextOfLatestToast());
        imageBox.setText("Thanks");
        image.findViewById(R.id.image_comment_send).performClick();
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Comments are closed", ShadowToast.getTextOfLatestToast());

        // A body that is not JSON makes the reply unreadable, which takes the failure path.
        server.reply("/postComment", "<html>Internal Server Error</html>");
        messageBox.setText("Well done");
        message.findViewById(R.id.mp_comment_send).performClick();
        // The count shows 3 right away, then drops back to 2 after the failure, and the typed text
        // stays in the box.
        assertEquals("3 comments", message.commentCountView.getText().toString());
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals("2 comments", message.commentCountView.getText().toString());
        assertEquals("Well done", messageBox.getText().toString());
        // Cleared because the image page shows the same text; without the reset, the message
        // page's earlier toast would satisfy the check.
        ShadowToast.reset();
        imageBox.setText("Well done");
        image.findViewById(R.id.image_comment_send).performClick();
        assertEquals("3 comments", imageCount.getText().toString());
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Oops...something went wrong. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertEquals("2 comments", imageCount.getText().toString());
        assertEquals("Well done", imageBox.getText().toString());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        server.reply("/getAllComment", COMMENTS);
        MessagePage message = Robolectric.buildActivity(MessagePage.class, post(MessagePage.class, "Message")).setup().get();
        message.findViewById(R.id.mp_comment_send).performClick();
        assertEquals(" Please write something ", ShadowToast.getTextOfLatestToast());
        ImagePage image = Robolectric.buildActivity(ImagePage.class, post(ImagePage.class, "Image")).setup().get();
        ShadowToast.reset();
        image.findViewById(R.id.image_comment_send).performClick();
        assertEquals(" Please write something ", ShadowToast.getTextOfLatestToast());
        // Waiting until both pages have fetched their comments gives any stray send time to reach
        // the server before checking that nothing went to /postComment.
        TestServer.await(() -> server.requests("/getAllComment").size() == 2);
        assertNull(server.last("/postComment"));
    }

    @Test
    public void showLikeListsWhoLikedThePost() {
        server.reply("/getAllLike", "{\"Success\":1,\"Posts\":[{\"name\":\"Ravi\",\"userImage\":\"http://localhost:8089/u.png\",\"likeDate\":\"2 Dec\"}]}");
        ShowLike page = Robolectric.buildActivity(ShowLike.class, new Intent(app, ShowLike.class).putExtra("id", "42")).setup().get();
        View list = page.findViewById(R.id.likeList);
        TestServer.await(() -> Views.withText(list, "Ravi") != null);
        assertNotNull(Views.withText(list, "2 Dec"));
        // ShowLike sends the post id under "postid", unlike the post_id field used by the like
        // request.
        assertEquals("42", server.last("/getAllLike").get("postid"));
    }

    /**
     * Event clock for touch; each call moves it on by 20 ms, so successive events carry increasing
     * times.
     */
    private long time;

    /**
     * Builds one event from x,y pairs, two values per finger, so four floats give pointers 0 and
     * 1; pointer ids equal their index, and pressure and size are both 1.
     */
    private MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        time += 20;
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void fullImageFitsThePictureAndZoomsOnAPinch() {
        FullImage page = Robolectric.buildActivity(FullImage.class, new Intent(app, FullImage.class).putExtra("image", "http://localhost:8089/i.png")).setup().get();
        TouchImageView image = page.findViewById(R.id.image_full);
        // A 100x50 bitmap in a 400x800 view fits by width: scale = 400 / 100 = 4, the drawn height
        // is 50 × 4 = 200, and centring leaves (800 − 200) / 2 = 300 above it.
        image.setImageDrawable(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)));
        image.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        float[] values = new float[9];
        image.matrix.getValues(values);
        assertEquals(4f, values[Matrix.MSCALE_X], 0.01f);
        assertEquals(300f, values[Matrix.MTRANS_Y], 0.01f);

        // Pointer-down action with pointer index 1 packed into the index bits, which announces the
        // second finger.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 150, 400));
        image.dispatchTouchEvent(touch(second, 150, 400, 250, 400));
        // Each step moves both fingers 20 px outward, so the gap grows from 100 px to 100 + 2 × 20
        // × 8 = 420 px.
        for (int step = 1; step <= 8; step++) {
            image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 150 - 20 * step, 400, 250 + 20 * step, 400));
        }
        assertTrue(image.saveScale > 1.5f);
        image.matrix.getValues(values);
        // saveScale holds the zoom on top of the fit, so the matrix scale must equal the fit scale
        // of 4 multiplied by it.
        assertEquals(4f * image.saveScale, values[Matrix.MSCALE_X], 0.01f);
    }
}
