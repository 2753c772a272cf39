/*
 * Opens FullImage when the bound view is touched, passing along the page's postId and adminPic
 * extras.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FullImageTouchListener implements View.OnTouchListener {
    final MessagePage parent;

    FullImageTouchListener(MessagePage parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // No action filter is applied, unlike LikePostTouchListener, so every touch event
        // delivered to this listener starts FullImage.
        Intent intent = new Intent(parent, FullImage.class);
        intent.putExtra("postId", parent.getIntent().getStringExtra("postId"));
        // Both values are read from MessagePage's own Intent; adminPic is passed on under the key
        // image.
        intent.putExtra("image", parent.getIntent().getStringExtra("adminPic"));
        Log.d(parent.logTag, "post id and image " + parent.getIntent().getStringExtra("postId") + " " + parent.getIntent().getStringExtra("adminPic"));

        parent.startActivity(intent);
        return false;
    }
}
