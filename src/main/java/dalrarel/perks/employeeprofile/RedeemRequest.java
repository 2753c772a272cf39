/*
 * Volley string request that sends a voucher redemption for DebitRedeemPoints as form parameters.
 */
package dalrarel.perks.employeeprofile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class RedeemRequest extends StringRequest {
    final DebitRedeemPoints activity;

    RedeemRequest(DebitRedeemPoints debitRedeemPoints, int method, String url,
                  Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = debitRedeemPoints;
    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> getParams() {
        // Values are read at send time. The ids come from preferences (empty if absent), while the
        // voucher id, name and available balance come from the extras that
        // VoucherRedemptionAdapter.openRedeemScreen puts on the intent.
        final Map<String, String> params = new HashMap<>();
        params.put("client_id",
                activity.prefs.getString("ClientId", ""));
        params.put("userid",
                activity.prefs.getString("EmployeeId", ""));
        params.put("vid", activity.getIntent().getStringExtra("voucherId"));
        params.put("vname", activity.getIntent().getStringExtra("voucherName"));
        // The typed voucher number is trimmed, and vamount is the activity's redeemedPoints as
        // text.
        params.put("vno", activity.voucherNumberInput.getText().toString().trim());
        params.put("vamount", String.valueOf(activity.redeemedPoints));
        params.put("balance", activity.getIntent().getStringExtra("availablePoints"));
        return params;
    }
}
