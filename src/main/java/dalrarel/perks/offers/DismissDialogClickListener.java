/*
 * Dismisses the AlertDialog given at construction when the bound view is clicked. This lets a
 * button inside a custom dialog layout close that dialog.
 */
package dalrarel.perks.offers;

import android.app.AlertDialog;
import android.view.View;

    class DismissDialogClickListener implements View.OnClickListener
    {
        private final OfferDetails details;
        private final AlertDialog dialog;

        DismissDialogClickListener(OfferDetails details, AlertDialog dialog)
        {
            this.details=details;
            this.dialog=dialog;
        }

        @Override
        public void onClick(View v)
        {
            dialog.dismiss();
        }
    }
