// Short name for Gson's JsonElement (com.google.gson.JsonElement), wrapping it: a() is the size of
// an array, j() getAsJsonArray, toString() the JSON text.
package com.google.a;

import com.google.gson.JsonElement;

public class a {
    final JsonElement element;

    public a(JsonElement element) {
        this.element = element;
    }

    public int a() {
        return element.getAsJsonArray().size();
    }

    public a_2 j() {
        return new a_2(element.getAsJsonArray());
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
