package dalrarel.perks.employeeprofile;

import android.widget.Toast;

class AccountSummaryErrorListener implements com.a.a.t {
    final AccountSummary activity;

    AccountSummaryErrorListener(AccountSummary summary) {
        activity = summary;
    }

    @Override
    public void a(com.a.a.z error) {
        error.printStackTrace();
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Oops...something went wrong. Please try again later.", Toast.LENGTH_SHORT).show();
    }
}
