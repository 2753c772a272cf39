// Short name for Ion (com.koushikdutta.ion.Ion): a(Context) starts a request, b(String) gives its URL.
package com.b.b;

import android.content.Context;

import com.b.b.b.d;

public class r {
    private final Context context;

    private r(Context context) {
        this.context = context;
    }

    public static r a(Context context) {
        return new r(context);
    }

    public d b(String url) {
        return new d(context, url);
    }
}
