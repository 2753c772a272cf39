// Short name for Volley's VolleyError, wrapping the error Volley reports.
package com.a.a;

import com.android.volley.VolleyError;

public class z extends VolleyError {
    public z(VolleyError cause) {
        super(cause);
    }
}
