// Short name for Gson's JsonObject (com.google.gson.JsonObject, final, so wrapped): a(String) is
// get, b(String) getAsJsonArray, c(String) getAsJsonObject; a missing key gives null.
package com.google.a;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class e extends a {
    private final JsonObject object;

    public e(JsonObject object) {
        super(object);
        this.object = object;
    }

    public a a(String key) {
        JsonElement value = object.get(key);
        return value == null ? null : new a(value);
    }

    public a_2 b(String key) {
        JsonArray value = object.getAsJsonArray(key);
        return value == null ? null : new a_2(value);
    }

    public e c(String key) {
        JsonObject value = object.getAsJsonObject(key);
        return value == null ? null : new e(value);
    }
}
