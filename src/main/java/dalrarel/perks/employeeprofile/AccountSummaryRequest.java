package dalrarel.perks.employeeprofile;

import java.util.HashMap;
import java.util.Map;

class AccountSummaryRequest extends com.a.a.a.o {
    final AccountSummary activity;

    AccountSummaryRequest(AccountSummary summary, int method, String url, com.a.a.u listener,
                          com.a.a.t errorListener) {
        super(method, url, listener, errorListener);
        activity = summary;

    }

    // Form parameters sent with the request
    @Override
    protected Map l() {
        final Map params = new HashMap<>();
        params.put("client_id",
                activity.prefs.getString("ClientId", ""));
        params.put("userid",
                activity.prefs.getString("EmployeeId", ""));
        return params;
    }
}
