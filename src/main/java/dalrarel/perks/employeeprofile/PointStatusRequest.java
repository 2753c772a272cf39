/*
 * Volley string request for PointStatus that sends the stored client and employee ids as form
 * parameters.
 */
package dalrarel.perks.employeeprofile;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PointStatusRequest extends StringRequest {
    final PointStatus pointStatus;

    PointStatusRequest(PointStatus status, int method, String url,
                       Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        pointStatus = status;
    }

    // Form parameters sent with the request
    @Override
    protected Map<String, String> getParams() {
        // Built when Volley needs the body, so the ids are read from preferences at send time;
        // absent keys become empty strings.
        final Map<String, String> params = new HashMap<>();
        params.put("client_id", pointStatus.prefs.getString("ClientId", ""));
        params.put("userid", pointStatus.prefs.getString("EmployeeId", ""));
        return params;
    }
}
