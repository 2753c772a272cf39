// The response future of the short-named Ion chain (Ion's ResponseFuture). The request is sent
// through the real Ion when a callback is set: form fields as a urlencoded POST, or as multipart
// fields when a(String, ArrayList) added files. Ion delivers the callback on the main thread.
package com.b.b.b;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.koushikdutta.ion.builder.MultipartBodyBuilder;
import com.koushikdutta.ion.builder.UrlEncodedBuilder;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Nothing is sent until a callback is given, while Ion starts the request as soon as asJsonObject
 * or asString is called.
 */
public class ResponseFuture {
    private final g form;
    private final Charset charset;
    private String fileField;
    private final List<String> files = new ArrayList<>();

    ResponseFuture(g form, Charset charset) {
        this.form = form;
        this.charset = charset;
    }

    // Adds each path as a multipart file under the given field name.
    public ResponseFuture a(String name, ArrayList<String> paths) {
        fileField = name;
        files.addAll(paths);
        return this;
    }

    // Hands a com.b.a.b.g callback or a real FutureCallback<JsonObject> the JSON object reply;
    // com.b.a.b.g turns it into com.google.a.e itself.
    @SuppressWarnings("unchecked")
    public void a(FutureCallback<?> callback) {
        Builders.Any.F request = build();
        (charset == null ? request.asJsonObject() : request.asJsonObject(charset))
                .setCallback((FutureCallback) callback);
    }

    // Hands the reply body to the callback when the request succeeded.
    public void a(final h<String> callback) {
        Builders.Any.F request = build();
        (charset == null ? request.asString() : request.asString(charset))
                .setCallback(new FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // Failures are dropped, so this callback never hears of them, while Ion
                        // passes the exception to its FutureCallback.
                        if (e == null) {
                            callback.a(result);
                        }
                    }
                });
    }

    private Builders.Any.F build() {
        Builders.Any.B request = Ion.with(form.request.context).load(form.request.url);
        if (form.request.timeout > 0) {
            request = request.setTimeout(form.request.timeout);
        }
        if (files.isEmpty()) {
            UrlEncodedBuilder body = request;
            for (String[] param : form.params) {
                body = body.setBodyParameter(param[0], param[1]);
            }
            return (Builders.Any.F) body;
        }
        MultipartBodyBuilder body = request;
        for (String[] param : form.params) {
            body = body.setMultipartParameter(param[0], param[1]);
        }
        for (String path : files) {
            body = body.setMultipartFile(fileField, new File(path));
        }
        return (Builders.Any.F) body;
    }
}
