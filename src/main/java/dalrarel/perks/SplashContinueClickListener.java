/*
 * Continue button on the splash screen: opens the Card activity and finishes Splash so it leaves
 * the back stack.
 */
package dalrarel.perks;

import android.content.Intent;
import android.view.View;

import dalrarel.perks.card.Card;

class SplashContinueClickListener implements View.OnClickListener {
    final Splash splash;

    SplashContinueClickListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onClick(View v) {
        splash.startActivity(new Intent(splash, Card.class));

        splash.finish();
    }
}
