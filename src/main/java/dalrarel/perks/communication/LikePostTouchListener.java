/*
 * Sends the like request for the post shown by MessagePage. The post id comes from the page's
 * Intent, and the client and employee ids come from its profile preferences. LikePostCallback then
 * updates the label.
 */
package dalrarel.perks.communication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

/**
 * Sends a like for the current post once a touch, on its ACTION_DOWN, and updates the count
 * through LikePostCallback.
 */
class LikePostTouchListener implements View.OnTouchListener {
    final MessagePage parent;

    LikePostTouchListener(MessagePage parent) {

        this.parent = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Filtering to ACTION_DOWN keeps one request per gesture, because later events of the same
        // touch return here at once.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        // The toast shows before the server replies, so it appears even if the request fails.
        Toast.makeText(parent, "You liked this post", Toast.LENGTH_SHORT).show();

        // If the ClientId or EmployeeId preference is missing, it is sent as an empty string.
        Ion.with(parent)
                .load(parent.getResources().getString(R.string.postLike))
                .setBodyParameter("post_id", parent.getIntent().getStringExtra("postId"))
                .setBodyParameter("clientid", parent.profilePrefs.getString("ClientId", ""))
                .setBodyParameter("employeeid", parent.profilePrefs.getString("EmployeeId", ""))
                .setBodyParameter("device", parent.getResources().getString(R.string.device))
                .asJsonObject().setCallback(new LikePostCallback(this));
        // Returning false leaves the touch unconsumed for the view's own handling.
        return false;
    }
}
