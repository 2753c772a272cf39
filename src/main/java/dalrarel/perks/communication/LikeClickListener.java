/*
 * Sends a like for the post shown on ImagePage. The request goes out through Ion, and the reply
 * goes to LikeResultCallback together with this listener; the callback reads the page and
 * likeCountView from it to update the label.
 */
package dalrarel.perks.communication;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class LikeClickListener implements View.OnClickListener {
    final ImagePage page;
    final TextView likeCountView;

    LikeClickListener(ImagePage page, TextView likeCountView) {
        this.page = page;
        this.likeCountView = likeCountView;
    }

    @Override
    public void onClick(View v) {
        // The toast is shown before the request is sent, so it appears whatever the server
        // answers.
        Toast.makeText(page, "You liked this post", Toast.LENGTH_SHORT).show();
        // The URL comes from the postLike string resource. The body carries the post id from the
        // page's intent, the client and employee ids from profilePrefs (an empty string if they
        // are missing), and the device string resource.
        Ion.with(page).load(page.getResources().getString(R.string.postLike))
                .setBodyParameter("post_id", page.getIntent().getStringExtra("postId"))
                .setBodyParameter("clientid", page.profilePrefs.getString("ClientId", "")).setBodyParameter("employeeid", page.profilePrefs.getString("EmployeeId", "")).setBodyParameter("device", page.getResources().getString(R.string.device)).asJsonObject().setCallback(new LikeResultCallback(this));
    }
}
