/*
 * Opens the FullImage screen for the card's profile photo, passing "CARD" as the post id and the
 * photo URL as extras.
 */
package dalrarel.perks.card;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import dalrarel.perks.communication.FullImage;

class FullImageClickListener implements View.OnClickListener
{
    final Card card;

    FullImageClickListener(Card card)
    {
        this.card = card;
    }

    @Override
    public void onClick(View v)
    {
        Log.d(card.logTag, "i m in onclick ");
        Intent intent = new Intent(card, FullImage.class);
        intent.putExtra("postId", "CARD");
        // Reads the URL when clicked, so it is the value loadProfile stored.
        intent.putExtra("image", card.profileImageUrl);
        card.startActivity(intent);
    }
}
