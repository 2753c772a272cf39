/*
 * Click handler for the card's back flip button: it starts a leftward flip, then toggles the
 * card's side flag.
 */
package dalrarel.perks.card;

import android.view.View;

class BackFlipClickListener implements View.OnClickListener
{
    final Card card;

    BackFlipClickListener(Card card)
    {
        this.card = card;
    }

    @Override
    public void onClick(View view)
    {
        card.flipCard(0f, -90f, "left");
        card.isFrontSide = !card.isFrontSide;
    }
}
