// Short name for Volley's StringRequest (com.android.volley.toolbox.StringRequest): l() is
// getParams, the form fields of the POST.
package com.a.a.a;

import com.a.a.t;
import com.a.a.u;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class o extends StringRequest {
    public o(int method, String url, u listener, t errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Map<String, String> getParams() {
        return l();
    }

    protected Map l() {
        return null;
    }
}
