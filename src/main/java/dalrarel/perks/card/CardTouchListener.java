/*
 * The card front's touch listener; it only keeps a second reference to the same card.
 */
package dalrarel.perks.card;

import android.content.Context;

class CardTouchListener extends CardGestureTouchListener
{
    final Card card2;

    CardTouchListener(Card card, Context context)
    {
        super(card, context);
        card2 = card;
    }
}
