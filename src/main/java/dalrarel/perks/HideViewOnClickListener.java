/*
 * Click handler that sets HomePage's gridLayout to GONE, which removes the grid from layout rather
 * than only hiding it.
 */
package dalrarel.perks;

import android.view.View;

/**
 * A tap outside the menu grid hides the grid.
 */
class HideViewOnClickListener implements View.OnClickListener {
    final HomePage homePage;

    HideViewOnClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        homePage.gridLayout.setVisibility(View.GONE);
    }
}
