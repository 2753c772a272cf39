/*
 * Volley error handler for DebitRedeemPoints that shows the error's toString in a long toast; it
 * closes no dialog and logs nothing.
 */
package dalrarel.perks.employeeprofile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RedeemErrorListener implements Response.ErrorListener {
    final DebitRedeemPoints activity;

    RedeemErrorListener(DebitRedeemPoints debitRedeemPoints) {
        activity = debitRedeemPoints;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, error.toString(), Toast.LENGTH_LONG).show();
    }
}
