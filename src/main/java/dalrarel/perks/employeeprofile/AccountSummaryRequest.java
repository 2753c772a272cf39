/*
 * Volley string request for AccountSummary whose form body carries the client and employee ids
 * read from the activity's shared preferences.
 */
package dalrarel.perks.employeeprofile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class AccountSummaryRequest extends StringRequest {
    final AccountSummary activity;

    AccountSummaryRequest(AccountSummary summary, int method, String url,
                          Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = summary;

    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> getParams() {
        // Volley calls this when it builds the body, so the ids are read from preferences at send
        // time; a missing key sends an empty string.
        final Map<String, String> params = new HashMap<>();
        params.put("client_id",
                activity.prefs.getString("ClientId", ""));
        params.put("userid",
                activity.prefs.getString("EmployeeId", ""));
        return params;
    }
}
