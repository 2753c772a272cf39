// Short name for Ion's FutureCallback (com.koushikdutta.async.future.FutureCallback): a(Exception, T)
// is onCompleted. Ion hands a JsonObject, or a String on the asString() chains; both reach a(..)
// as com.google.a.e.
package com.b.a.b;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.koushikdutta.async.future.FutureCallback;

public interface g<T> extends FutureCallback<T> {
    void a(Exception e, T result);

    @Override
    @SuppressWarnings("unchecked")
    default void onCompleted(Exception e, T result) {
        // Unlike Ion, parses String replies and wraps JsonObject ones before calling a(..).
        Object reply = result;
        if (reply instanceof String) {
            reply = new JsonParser().parse((String) reply);
        }
        if (reply instanceof JsonObject) {
            reply = new com.google.a.e((JsonObject) reply);
        }
        a(e, (T) reply);
    }
}
