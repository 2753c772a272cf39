/*
 * Opens the FullImage activity for a poll sender's picture from the SubmissionPoll activity held
 * by the callback, passing the URL under "image" and a fixed "postId" extra.
 */
package dalrarel.perks.poll;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.communication.FullImage;

class FullImageClickListener implements View.OnClickListener {
    final PollListCallback callback;
    final String url;

    FullImageClickListener(PollListCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.poll, FullImage.class);
        intent.putExtra("postId", "4");
        intent.putExtra("image", url);
        callback.poll.startActivity(intent);
    }
}
