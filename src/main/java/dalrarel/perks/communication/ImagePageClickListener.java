/*
 * Opens FullImage from ImagePage when the post image is tapped. The "image" and "postId" extras
 * are copied over from the Intent that started the page, so both reflect the item the page was
 * opened for.
 */
package dalrarel.perks.communication;

import android.content.Intent;
import android.util.Log;
import android.view.View;

class ImagePageClickListener implements View.OnClickListener {
    private final ImagePage page;

    ImagePageClickListener(ImagePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Log.e(page.logTag, "i clicked on image");
        // This uses the post image under "image", while ImagePageTouchListener sends the admin
        // image under the same key.
        Intent imageIntent = new Intent(page, FullImage.class);
        imageIntent.putExtra("image", page.getIntent().getStringExtra("image"));
        imageIntent.putExtra("postId", page.getIntent().getStringExtra("postId"));
        Log.e(page.logTag, "image path" + page.getIntent().getStringExtra("image"));
        Log.e(page.logTag, "post id" + page.getIntent().getStringExtra("postId"));
        page.startActivity(imageIntent);
    }
}
