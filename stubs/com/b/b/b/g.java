// Short name for Ion's form builder (Builders.Any.U): b(String, String) is setBodyParameter, a() and
// a(Charset) give the response future.
package com.b.b.b;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class g {
    final d request;
    final List<String[]> params = new ArrayList<>();

    g(d request) {
        this.request = request;
    }

    public g b(String key, String value) {
        params.add(new String[]{key, value});
        return this;
    }

    /**
     * Sends nothing yet; Ion's as-methods start the request.
     */
    public ResponseFuture a() {
        return new ResponseFuture(this, null);
    }

    public ResponseFuture a(Charset charset) {
        return new ResponseFuture(this, charset);
    }
}
