/*
 * Handles a failed Volley request for AccountSummary. It prints the error, closes the activity's
 * progress dialog and shows a generic retry toast.
 */
package dalrarel.perks.employeeprofile;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AccountSummaryErrorListener implements Response.ErrorListener {
    final AccountSummary activity;

    AccountSummaryErrorListener(AccountSummary summary) {
        activity = summary;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
    }
}
