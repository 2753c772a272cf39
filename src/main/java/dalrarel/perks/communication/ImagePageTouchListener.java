/*
 * Opens the full-screen image viewer from ImagePage. It builds a FullImage Intent from the page's
 * "postId" and "imAdminImage" extras and starts it on the first event of a touch.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Opens FullImage with the admin picture and post id, once a touch, on its ACTION_DOWN.
 */
class ImagePageTouchListener implements View.OnTouchListener {
    private final ImagePage page;

    ImagePageTouchListener(ImagePage page) {
        this.page = page;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // MOVE, UP and every other action return at once, so one gesture starts the activity only
        // once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Intent imagePage = new Intent(page, FullImage.class);
        imagePage.putExtra("postId",page.getIntent().getStringExtra("postId"));
        imagePage.putExtra("image", page.getIntent().getStringExtra("imAdminImage"));
        Log.d(page.logTag,"post is and image "+page.getIntent().getStringExtra("postId")+" "+page.getIntent().getStringExtra("imAdminImage"));
        page.startActivity(imagePage);
        // Returning false does not consume the event, so the view's own touch handling still runs.
        return false;
    }
}
