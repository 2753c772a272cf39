/*
 * When a thought's image is tapped, opens the FullImage activity with the fixed post id "thought"
 * and the image URL as extras.
 */
package dalrarel.perks.thoughtpager;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.communication.FullImage;

class ThoughtPageImageClickListener implements View.OnClickListener {

    final ThoughtPageFragment fragment;
    final String imageUrl;

    ThoughtPageImageClickListener(ThoughtPageFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // The context comes from fragment.getActivity(), so the fragment must still be attached
        // when the tap arrives.
        Intent intent = new Intent(fragment.getActivity(), FullImage.class);
        intent.putExtra("postId", "thought");
        intent.putExtra("image", imageUrl);
        fragment.startActivity(intent);

    }
}
