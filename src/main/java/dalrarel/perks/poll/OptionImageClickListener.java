/*
 * Opens the FullImage activity for one option's picture, passing the option id as "postId" and its
 * URL as "image"; every option image gets this listener, so the URL may be empty.
 */
package dalrarel.perks.poll;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.communication.FullImage;

class OptionImageClickListener implements View.OnClickListener {
    final PollListCallback callback;
    final String optionId;
    final String url;

    OptionImageClickListener(PollListCallback callback, String optionId, String url) {
        this.callback = callback;
        this.optionId = optionId;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(callback.poll, FullImage.class);
        intent.putExtra("postId", optionId);
        intent.putExtra("image", url);
        callback.poll.startActivity(intent);
    }
}
