/*
 * Parses the points-status reply and shows total earned, total redeemed and balance on the status
 * screen. It stores the totals as strings on the screen, then sets the two total views. Last, it
 * computes the balance from those totals and shows it.
 */
package dalrarel.perks.employeeprofile;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class PointStatusResponseListener implements Response.Listener<String> {
    final PointStatus status;
    PointStatusResponseListener(PointStatus status){
        this.status = status;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    /**
     * A reply whose success is not "1" shows the server's "msg" as a long toast. JSON or number
     * errors only print a stack trace.
     */
    public void handleResponse(String response) {
        Log.d(status.logTag, "response " + response);
        try {
            JSONObject rootObject = new JSONObject(response);
            // Both keys are required even on failure; a missing one throws and no message is
            // shown.
            String success = rootObject.getString("success");
            String msg = rootObject.getString("msg");
            if (success.equalsIgnoreCase("1")) {
                String totalEarned = rootObject.getString("Totalamount");
                String totalRedeem = rootObject.getString("TotalRedeem");
                String bal = rootObject.getString("balance");
                // "balance" must parse as an integer, but the value shown is recomputed below. A
                // non-integer value leaves the views as they were.
                status.points = Integer.parseInt(bal);
                // The totals are stored as the server sent them, before either one is checked as a
                // number.
                status.totalRedeem = totalRedeem;
                status.totalEarned = totalEarned;
                Log.d(status.logTag, "success " + success + " msg "
                        + msg);
                Log.d(status.logTag, "stringpoint_totalRedeem " + status.totalRedeem
                        + "stringpoint_totalEarn " + status.totalEarned + " bal "
                        + status.points);


                // Both total texts are set before the balance is computed, so they still update
                // when the balance parse fails.
                status.redeemView.setText(status.totalRedeem);
                status.earnedView.setText(status.totalEarned);
                // Balance is earned minus redeemed. For example, Totalamount "500" and TotalRedeem
                // "120" show 380. A non-integer total leaves the balance as it was.
                status.points = Integer.parseInt(status.totalEarned) - Integer.parseInt(status.totalRedeem);
                Log.d(status.logTag, "integer balance " + status.points);
                status.balanceView.setText(String.valueOf(status.points));
            } else {

                Toast.makeText(status, msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
