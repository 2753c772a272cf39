// Short name for Gson's JsonParser (com.google.gson.JsonParser): a(String) is parse.
package com.google.a;

import com.google.gson.JsonParser;

public class g {
    public a a(String json) {
        return new a(new JsonParser().parse(json));
    }
}
