/*
 * Click handler that makes an empty short Snackbar on the clicked view and dismisses it at once,
 * so nothing is shown.
 */
package dalrarel.perks.employeeprofile;

import android.support.design.widget.Snackbar;
import android.view.View;

class SnackbarClickListener implements View.OnClickListener {
    final DebitRedeemPoints activity;

    SnackbarClickListener(DebitRedeemPoints debitRedeemPoints) {
        activity = debitRedeemPoints;
    }

    @Override
    public void onClick(View view) {
        Snackbar.make(view, "", Snackbar.LENGTH_SHORT).dismiss();
    }
}
