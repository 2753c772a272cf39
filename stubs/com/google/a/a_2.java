// Short name for Gson's JsonArray (com.google.gson.JsonArray), wrapping it: a() is size().
package com.google.a;

import com.google.gson.JsonArray;

public class a_2 extends a {
    public a_2(JsonArray array) {
        super(array);
    }
}
