// Short name for Ion's request builder (Builders.Any.B): b(int) is setTimeout, b(String, String)
// the first setBodyParameter.
package com.b.b.b;

import android.content.Context;

public class d {
    final Context context;
    final String url;
    int timeout;

    public d(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public d b(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public g b(String key, String value) {
        return new g(this).b(key, value);
    }
}
