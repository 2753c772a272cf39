/*
 * Opens the full-screen image screen from the event details page. It passes the image URL as the
 * "image" extra and the fixed tag "event" as "postId". The URL may be null or empty.
 */
package dalrarel.perks.event;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.communication.FullImage;

class ImageClickListener implements View.OnClickListener {
    final EventDescription owner;
    final String imageUrl;

    ImageClickListener(EventDescription eventDescription, String url) {
        owner = eventDescription;
        imageUrl = url;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner, FullImage.class);
        i.putExtra("image", imageUrl);
        i.putExtra("postId", "event");
        owner.startActivity(i);
    }
}
