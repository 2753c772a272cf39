// Picasso's RequestCreator (com.squareup.picasso.RequestCreator) in the short-named chain: a(int) is
// placeholder, a(ImageView) into.
package com.d.a;

import android.widget.ImageView;

public class RequestCreator {
    private final com.squareup.picasso.RequestCreator request;

    RequestCreator(com.squareup.picasso.RequestCreator request) {
        this.request = request;
    }

    public RequestCreator a(int placeholderId) {
        request.placeholder(placeholderId);
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
