/*
 * Checks and submits the merchant referral form. All four fields are required. Unlike the feedback
 * form, they are not trimmed, so a field holding only spaces passes the check. When all four are
 * filled, a progress dialog is shown and the fields go to the referral endpoint with the client
 * id, employee id and device string. ReferMerchantCallback then handles the reply.
 */
package dalrarel.perks.navigationdrawr;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.koushikdutta.ion.Ion;

import dalrarel.perks.R;

class ReferMerchantClickListener implements View.OnClickListener {
    final ReferMerchant activity;

    ReferMerchantClickListener(ReferMerchant activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // A new dialog is built on every click but shown only once all fields are filled.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage("Please Wait...");

        SharedPreferences preferences = activity.getSharedPreferences("MyProfile", Context.MODE_PRIVATE);
        // Only logged.
        String email = preferences.getString("EmailM", "");

        String merchantName = activity.merchantNameInput.getText().toString();
        String merchantLocation = activity.merchantLocationInput.getText().toString();
        String merchantContactNumber = activity.merchantContactInput.getText().toString();
        String merchantComment = activity.merchantCommentsInput.getText().toString();

        Log.e("fooooooooooo", email + " " + merchantName + " " + merchantLocation + " " + merchantContactNumber + " " + merchantComment);

        // One toast covers any empty field without naming which one it is.
        if (merchantName.isEmpty() || merchantLocation.isEmpty() || merchantContactNumber.isEmpty() || merchantComment.isEmpty()) {
            Toast.makeText(activity.context, "text cannot be empty", Toast.LENGTH_SHORT).show();
        } else {
            // Shown before the request is sent; ReferMerchantCallback dismisses it on every path.
            dialog.show();
            Ion.with(activity)
                    .load(activity.getResources().getString(R.string.referMerchant))
                    .setBodyParameter("clientid", preferences.getString("ClientId", ""))
                    .setBodyParameter("mname", merchantName)
                    .setBodyParameter("employeeid", preferences.getString("EmployeeId", ""))
                    .setBodyParameter("mloc", merchantLocation)
                    .setBodyParameter("mob", merchantContactNumber)
                    .setBodyParameter("message", merchantComment)
                    .setBodyParameter("device", activity.getResources().getString(R.string.device))
                    .asJsonObject()
                    .setCallback(new ReferMerchantCallback(this, dialog));
        }
    }
}
