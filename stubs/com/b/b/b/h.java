// Success-only String callback of the short-named Ion chain: a(String) gets the reply body.
package com.b.b.b;

public interface h<T> {
    void a(T result);
}
