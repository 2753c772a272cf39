/*
 * Error handler for the points-status request: it only prints the stack trace, so the status views
 * keep their earlier values.
 */
package dalrarel.perks.employeeprofile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PointStatusErrorListener implements Response.ErrorListener {
    final PointStatus status;
    PointStatusErrorListener(PointStatus status){
        this.status = status;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
    }
}
