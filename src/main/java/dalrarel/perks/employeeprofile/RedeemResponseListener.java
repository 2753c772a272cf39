/*
 * Parses the redemption reply for DebitRedeemPoints with org.json. onResponse forwards to
 * onRedeemResponse. On success it closes the dialog, opens PointStatus in a new task and finishes
 * the activity; otherwise it closes the dialog and shows the server's "msg".
 */
package dalrarel.perks.employeeprofile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class RedeemResponseListener implements Response.Listener<String> {
    final DebitRedeemPoints activity;
    final ProgressDialog progressDialog;

    RedeemResponseListener(DebitRedeemPoints debitRedeemPoints, ProgressDialog dialog) {
        activity = debitRedeemPoints;
        progressDialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        onRedeemResponse(response);
    }

    public void onRedeemResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // org.json's getString converts a number to text, so both 1 and "1" match. A missing
            // key throws and reaches the catch, which only prints the stack trace.
            String success = json.getString("success");
            String msg = json.getString("msg");
            Log.d(activity.tag, "success " + success + "msg " + msg);
            if (success.equalsIgnoreCase("1")) {
                progressDialog.dismiss();
                Intent intent = new Intent(activity, PointStatus.class);
                // NEW_TASK with CLEAR_TASK makes PointStatus the root of a fresh task, clearing
                // the screens behind it so back does not return to the redeem flow.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }
}
