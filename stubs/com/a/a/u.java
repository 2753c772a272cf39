// Short name for Volley's Response.Listener: a(Object) gets the String reply.
package com.a.a;

import com.android.volley.Response;

public interface u extends Response.Listener<String> {
    void a(Object response);

    @Override
    default void onResponse(String response) {
        a(response);
    }
}
