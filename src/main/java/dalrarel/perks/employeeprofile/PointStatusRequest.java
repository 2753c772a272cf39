package dalrarel.perks.employeeprofile;

import java.util.HashMap;
import java.util.Map;

class PointStatusRequest extends com.a.a.a.o {
    final PointStatus pointStatus;

    PointStatusRequest(PointStatus status, int method, String url, com.a.a.u listener,
                       com.a.a.t errorListener) {
        super(method, url, listener, errorListener);
        pointStatus = status;
    }

    // Form parameters sent with the request
    @Override
    protected Map l() {
        final Map params = new HashMap<>();
        params.put("client_id", pointStatus.prefs.getString("ClientId", ""));
        params.put("userid", pointStatus.prefs.getString("EmployeeId", ""));
        return params;
    }
}
