// Short name for Picasso (com.squareup.picasso.Picasso), handing on to it: a(Context) is with,
// a(String) load.
package com.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ak {
    private final Picasso picasso;

    private ak(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ak a(Context context) {
        return new ak(Picasso.with(context));
    }

    public RequestCreator a(String path) {
        return new RequestCreator(picasso.load(path));
    }
}
